/*
 * RxJava consumer that forwards each value to the wrapped function; classId 0 through 3 call it
 * directly, and any other classId, such as 4 or -1, first reads the analytics events field.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer55<T : Any>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            else -> {
                // Reading the field makes sure the analytics class is initialized first
                VkAppsAnalytics.events
                function(value)
            }
        }
    }
}
