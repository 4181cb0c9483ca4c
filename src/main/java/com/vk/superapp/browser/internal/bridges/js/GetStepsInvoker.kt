package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Executes the GET_STEPS command with the unparsed payload; a missing presenter, commands
 * controller or command makes this a no-op.
 */
internal class GetStepsInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {

    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.GET_STEPS)
            ?.execute(payload)
    }
}
