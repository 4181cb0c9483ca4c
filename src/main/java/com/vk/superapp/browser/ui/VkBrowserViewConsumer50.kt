package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.commands.VkUiKeepScreenOnCommand
import io.reactivex.rxjava3.functions.Consumer

/**
 * Both branches call function. Only ids other than 0 first read
 * VkUiKeepScreenOnCommand.allowedAppIds.
 */
class VkBrowserViewConsumer50<T : Any>(private val function: (T) -> Unit, private val classId: Int) : Consumer<T> {
    override fun accept(value: T) {
        when (classId) {
            0 -> function(value)
            else -> {
                // Reading the field makes sure the command class is initialized first
                VkUiKeepScreenOnCommand.allowedAppIds
                function(value)
            }
        }
    }
}
