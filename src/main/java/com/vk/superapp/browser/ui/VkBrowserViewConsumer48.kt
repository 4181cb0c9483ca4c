package com.vk.superapp.browser.ui

import com.vk.silentauth.client.VkTrustedProvidersCache
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ids 0 and 1 call function directly. Any other value, negative ones included, reads the cache
 * first.
 */
class VkBrowserViewConsumer48<T>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            else -> {
                // Reading the field makes sure the cache class is initialized first
                VkTrustedProvidersCache.knownProviders
                function(value)
            }
        }
    }
}
