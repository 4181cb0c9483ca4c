package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Runs the LEAVE_GROUP command with the unparsed payload; a null presenter, commands controller or
 * command means the call is skipped.
 */
internal class LeaveGroupInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.LEAVE_GROUP)
            ?.execute(payload)
    }
}
