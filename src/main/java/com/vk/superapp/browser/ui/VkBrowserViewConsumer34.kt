/*
 * Lets a one-argument Kotlin function serve as an RxJava Consumer; each value goes in and the
 * result is discarded.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.functions.Function1

class VkBrowserViewConsumer34(
    private val function: Function1<Any, *>,
) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
