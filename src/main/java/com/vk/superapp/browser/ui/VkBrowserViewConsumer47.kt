/*
 * RxJava consumer that forwards each value to the wrapped function, first reading the
 * trusted-providers cache field when classId is 2; every other classId, including values above 3,
 * calls the function directly.
 */
package com.vk.superapp.browser.ui

import com.vk.silentauth.client.VkTrustedProvidersCache
import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer47<T>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            2 -> {
                // Reading the field makes sure the cache class is initialized first
                VkTrustedProvidersCache.knownProviders
                function(value)
            }
            3 -> function(value)
            else -> function(value)
        }
    }
}
