/*
 * RxJava consumer that forwards each value to the wrapped function; only classId 3 reads the
 * bridge's bounds field beforehand, while 0 to 2 and every other value, negative ones included,
 * call straight through.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer57<T : Any>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> {
                // Reading the field makes sure the bridge class is initialized first
                JsVkBrowserCoreBridge.bounds
                function(value)
            }
            else -> function(value)
        }
    }
}
