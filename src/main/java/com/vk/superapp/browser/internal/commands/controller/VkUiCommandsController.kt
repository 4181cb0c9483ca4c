package com.vk.superapp.browser.internal.commands.controller

import com.vk.superapp.browser.internal.commands.VkUiBaseCommand

/**
 * Holds the command objects of one mini app screen, one per VkUiCommand; a command not set up for
 * the screen is null.
 */
class VkUiCommandsController(private val commands: Map<VkUiCommand, VkUiBaseCommand>) {

    fun getCmd(type: VkUiCommand): VkUiBaseCommand? = commands[type]
}
