package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import io.reactivex.rxjava3.functions.Consumer

/**
 * Every branch ends in function(value). classId 2 first reads JsVkBrowserCoreBridge.bounds, and
 * ids outside 0 to 3 first read VkAppsAnalytics.events.
 */
class VkBrowserViewConsumer56<T : Any>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            2 -> {
                // Reading the field makes sure the bridge class is initialized first
                JsVkBrowserCoreBridge.bounds
                function(value)
            }
            3 -> function(value)
            else -> {
                // Reading the field makes sure the analytics class is initialized first
                VkAppsAnalytics.events
                function(value)
            }
        }
    }
}
