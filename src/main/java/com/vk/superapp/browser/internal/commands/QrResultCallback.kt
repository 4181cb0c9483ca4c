/*
 * Called with a string list, it just reopens the scanner through command.openScanner.
 */
package com.vk.superapp.browser.internal.commands

internal class QrResultCallback(private val command: VkUiOpenQRCommand) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        command.openScanner()
    }
}
