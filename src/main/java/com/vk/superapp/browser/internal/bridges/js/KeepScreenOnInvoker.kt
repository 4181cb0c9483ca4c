package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Passes the raw payload string to the KEEP_SCREEN_ON command; if the presenter, commands
 * controller or command is null, nothing runs.
 */
internal class KeepScreenOnInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.KEEP_SCREEN_ON)
            ?.execute(payload)
    }
}
