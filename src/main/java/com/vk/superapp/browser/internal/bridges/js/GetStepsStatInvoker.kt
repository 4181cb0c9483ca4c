package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Hands the unparsed payload to the GET_STEPS_STAT command; a null presenter, commands controller
 * or command skips the call.
 */
internal class GetStepsStatInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {

    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.GET_STEPS_STAT)
            ?.execute(payload)
    }
}
