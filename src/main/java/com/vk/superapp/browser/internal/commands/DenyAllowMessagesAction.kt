/*
 * Handles a refusal to allow messages from a group: it sends the web app an AllowMessagesFromGroup
 * error carrying a user-denied code, then logs a deny settings-box event.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

internal class DenyAllowMessagesAction(private val command: VkUiAllowMessagesFromGroupCommand) :
    Function0<Unit> {
    override fun invoke() {
        command.bridge?.let { bridge ->
            bridge.sendError(
                EventNames.AllowMessagesFromGroup,
                AllowMessagesFromGroup.Error(
                    code = EventFactory.createUserDeniedError(bridge, null)
                )
            )
        }
        // This sits outside the let block, so the deny event is logged even with no bridge.
        command.analytics?.addSettingsBoxEvent("allow_messages_from_group", "deny")
    }
}
