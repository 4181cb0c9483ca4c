/*
 * Open-screen callback that reports the OPEN_APP outcome back through the bridge. A failed screen
 * becomes INVALID_PARAMS, going to the background becomes INACTIVE_SCREEN, and success becomes a
 * result of true. On success it can also close the web app.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class OpenAppCallback(
    private val bridge: JsVkBrowserCoreBridge,
    private val closeOnSuccess: Boolean
) : SuperappUiRouterBridge.OpenCallback {

    override fun onScreenFailed() = with(bridge) {
        sendEventFailed(JsApiMethodType.OPEN_APP, VkAppsErrors.Client.INVALID_PARAMS)
    }

    override fun onBackground() = with(bridge) {
        sendEventFailed(JsApiMethodType.OPEN_APP, VkAppsErrors.Client.INACTIVE_SCREEN)
    }

    override fun onSuccess() = with(bridge) {
        sendEventSuccess(JsApiMethodType.OPEN_APP, null, JSONObject().put("result", true))
        // Success is sent before the optional close. The close passes an empty JSON status and
        // true.
        if (closeOnSuccess) onWebAppClose(VkUiCloseData.Status(JSONObject()), true)
    }
}
