package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

/**
 * Runs the GET_WORKOUT_PERMISSIONS command with the raw payload string; nothing happens if the
 * presenter, its commands controller or the command is missing.
 */
internal class GetWorkoutPermissionsInvoker(
    private val payload: String,
    private val bridge: JsVkBrowserBridge
) : () -> Unit {
    override fun invoke() {
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.GET_WORKOUT_PERMISSIONS)
            ?.execute(payload)
    }
}
