package com.vk.superapp.browser.internal.utils.analytics

/**
 * Analytics of a mini app screen. events holds the names of the events tracked so far.
 */
class VkAppsAnalytics {

    /**
     * Logs what the user did with a permission box of the mini app: box names the box
     * ("allow_notifications"...), action is "show", "allow" or "deny". Tracked as "box:action".
     */
    fun addSettingsBoxEvent(box: String, action: String) {
        synchronized(events) { events.add("$box:$action") }
    }

    companion object {
        val events: MutableList<String> = ArrayList()
    }
}
