/*
 * Reports a refusal of the contacts request to the web app by failing OPEN_CONTACTS with
 * USER_DENIED on the command's bridge, if one is attached.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ContactsDeniedCallback(private val command: VkUiContactsCommand) :
    Function1<List<String>, Unit> {

    override fun invoke(it: List<String>) {
        command.bridge?.sendEventFailed(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.USER_DENIED)
    }
}
