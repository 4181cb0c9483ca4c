/*
 * Runs PickContactAction through ThreadUtils.runUiThread, so the contact picker is started on the
 * UI thread.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.core.utils.ThreadUtils

internal class PickContactOnUiThread(private val command: VkUiContactsCommand) : Function0<Unit> {

    override fun invoke() {
        ThreadUtils.runUiThread(runnable = PickContactAction(command))
    }
}
