/*
 * Reports any permission denial to the page as a USER_DENIED failure of DOWNLOAD_FILE, ignoring
 * which permissions were listed.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class PermissionDeniedHandler(private val bridge: JsVkBrowserCoreBridge) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.USER_DENIED)
    }
}
