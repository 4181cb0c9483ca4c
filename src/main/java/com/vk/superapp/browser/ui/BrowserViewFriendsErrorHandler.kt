/*
 * Answers a failed friends request by sending a GET_FRIENDS failure event with
 * VkAppsErrors.Client.UNKNOWN_ERROR through the browser bridge.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

// Function: called with Throwable; sends error event
class BrowserViewFriendsErrorHandler(private val browserView: VkBrowserView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        browserView.browser.sendFailureEvent(JsApiMethodType.GET_FRIENDS, VkAppsErrors.Client.UNKNOWN_ERROR, null)
    }
}
