/*
 * RxJava consumer that hands each non-null value straight to the wrapped function.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer49<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
