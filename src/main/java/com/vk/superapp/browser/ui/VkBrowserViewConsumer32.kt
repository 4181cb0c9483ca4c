/*
 * Turns a one-argument Kotlin function into an RxJava Consumer that invokes it per value, ignoring
 * its return.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.functions.Function1

class VkBrowserViewConsumer32(
    private val function: Function1<Any, *>,
) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
