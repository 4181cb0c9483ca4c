/*
 * Wraps the command's SendOkOnConfirm callback as an RxJava Consumer of any type, handing every
 * emitted value straight to it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.commands.VkUiAllowMessagesFromGroupCommand

import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewConsumer31<T>(
    private val function: VkUiAllowMessagesFromGroupCommand.SendOkOnConfirm,
) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
