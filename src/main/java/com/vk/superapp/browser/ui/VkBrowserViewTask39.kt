package com.vk.superapp.browser.ui

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import io.reactivex.rxjava3.functions.Function

import kotlin.jvm.functions.Function1

// The wrapped object is a function when used as a mapper and the work initializer when run as a critical section.
class VkBrowserViewTask39(
    private val target: Any,
) : Function<Any, Any>, SynchronizationGuard.CriticalSection<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // Fails with ClassCastException unless target is a Function1.
        return (target as Function1<Any, Any>)(value)
    }

    /**
     * Schedules every context the store reports as active. It returns null because this section
     * yields no value.
     */
    override fun execute(): Any? {
        // Throws ClassCastException when target is not a WorkInitializer.
        val initializer = target as WorkInitializer
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }
}
