/*
 * A Callable that runs the wrapped avatar upload command with SuperappApiCore.apiManager, read at
 * call time, and returns the command's result.
 */
package com.vk.auth

import com.vk.auth.api.commands.UploadAvatarCommand
import com.vk.superapp.api.core.SuperappApiCore

import java.util.concurrent.Callable

internal class UploadAvatarCallable(
    private val command: UploadAvatarCommand
) : Callable<Any?> {
    override fun call(): Any? {
        return command.execute(SuperappApiCore.apiManager)
    }
}
