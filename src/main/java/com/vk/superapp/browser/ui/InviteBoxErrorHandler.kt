/*
 * Reports any error to the web app as a failed SHOW_INVITE_BOX event, with the error built by
 * VkAppsErrors.createForApi.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class InviteBoxErrorHandler(
    private val browserView: VkBrowserView
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        browserView.browser.sendEventFailed(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.createForApi(e, null, null))
    }
}
