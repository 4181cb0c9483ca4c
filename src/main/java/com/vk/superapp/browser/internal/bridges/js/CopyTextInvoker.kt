package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Passes the raw payload string to the COPY_TEXT command; if the presenter, commands controller or
 * command is null, the call is skipped.
 */
internal class CopyTextInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.COPY_TEXT)
            ?.execute(payload)
    }
}
