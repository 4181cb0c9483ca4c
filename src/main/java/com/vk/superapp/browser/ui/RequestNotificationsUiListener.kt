/*
 * Maps the notification permission bottom sheet's buttons to ALLOW_NOTIFICATIONS results and logs
 * each choice as a settings box event. Cancelling and the negative button both report a
 * user-denied failure and log deny. The positive button hands over to the view's
 * allowNotifications and logs allow.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

class RequestNotificationsUiListener(private val view: VkBrowserView) : WebAppBottomSheetData.OnClickListener {
    override fun onCancel() {
        view.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED, null)
        view.analyticsSource.getAnalytics()?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onNegative() {
        view.browser.sendFailureEvent(JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED, null)
        view.analyticsSource.getAnalytics()?.addSettingsBoxEvent("allow_notifications", "deny")
    }

    override fun onPositive() {
        view.allowNotifications()
        view.analyticsSource.getAnalytics()?.addSettingsBoxEvent("allow_notifications", "allow")
    }
}
