package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Runs the GET_STEPS_PERMISSIONS command with the raw payload string; nothing runs if the
 * presenter, its commands controller or the command is null.
 */
internal class GetStepsPermissionsInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.GET_STEPS_PERMISSIONS)
            ?.execute(payload)
    }
}
