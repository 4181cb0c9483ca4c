/*
 * Passes the notification permission flag to the app-info handler unchanged.
 */
package com.vk.superapp.browser.ui

class NotificationMenuUpdater(private val browserView: VkBrowserView) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        browserView.appInfoUpdateHandler.setNotificationsAllowed(allow)
    }
}
