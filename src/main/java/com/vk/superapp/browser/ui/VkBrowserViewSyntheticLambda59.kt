package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

// Shared consumer for several call sites; every variant forwards the value to the wrapped function.
class VkBrowserViewSyntheticLambda59(private val function: (Any?) -> Any?, private val classId: Int) : Consumer<Any> {
    /**
     * All branches behave the same: the value goes to the wrapped function and its result is
     * dropped.
     */
    override fun accept(value: Any) {
        when (classId) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
