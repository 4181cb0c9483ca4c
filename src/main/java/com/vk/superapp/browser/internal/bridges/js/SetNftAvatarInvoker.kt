/*
 * Runs the SET_NFT_AVATAR command with the raw payload; if that throws a JSONException, it reports
 * an invalid-params failure for the SET_NFT_AVATAR method through the bridge instead.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException

internal class SetNftAvatarInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        try {
            bridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.SET_NFT_AVATAR)
                ?.execute(payload)
        } catch (ignored: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.SET_NFT_AVATAR, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
