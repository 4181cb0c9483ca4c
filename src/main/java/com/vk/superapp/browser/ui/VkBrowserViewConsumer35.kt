/*
 * Adapts a typed Kotlin function to an RxJava Consumer of that same type, discarding whatever it
 * returns.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.functions.Function1

class VkBrowserViewConsumer35<T : Any>(
    private val function: Function1<T, *>,
) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
