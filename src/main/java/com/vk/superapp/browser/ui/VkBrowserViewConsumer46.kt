/*
 * RxJava consumer that passes each value to the wrapped function; classId only decides whether the
 * trusted-providers cache field is read first, which happens for classId 1 alone.
 */
package com.vk.superapp.browser.ui

import com.vk.silentauth.client.VkTrustedProvidersCache
import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer46<T>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> {
                // Reading the field makes sure the cache class is initialized first
                VkTrustedProvidersCache.knownProviders
                function(value)
            }
            2 -> function(value)
            else -> function(value)
        }
    }
}
