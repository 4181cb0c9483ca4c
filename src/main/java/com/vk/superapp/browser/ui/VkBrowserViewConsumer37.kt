/*
 * Wraps a typed Kotlin function as an RxJava Consumer of that same type, calling it per value,
 * result dropped.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.functions.Function1

class VkBrowserViewConsumer37<T : Any>(
    private val function: Function1<T, *>,
) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
