/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, calling it per value and dropping
 * its result.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.functions.Function1

class VkBrowserViewConsumer33(
    private val function: Function1<Any, *>,
) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
