package com.vk.superapp.browser.internal.utils.analytics

/**
 * Analytics of a mini app screen. events holds the names of the events tracked so far.
 */
class VkAppsAnalytics {
    companion object {
        val events: MutableList<String> = ArrayList()
    }
}
