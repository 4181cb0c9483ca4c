/*
 * Acts as the callback that receives the intents the user allowed. It asks the messages API to let
 * the group message the user with those intents, then reports success to the page and logs an
 * analytics event. Failures go to the command's ClientErrorHandler. The command supplies the
 * params key, app id, bridge, analytics and the disposables container that owns the request's
 * subscription.
 */
package com.vk.superapp.browser.internal.commands

import superapp.SuperappBridgeRegistry
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

internal class AllowedIntentsHandler(private val command: VkUiAllowMessagesFromGroupCommand, private val group: WebGroup) :
    (List<AppIntent>) -> Unit {

    override fun invoke(allowedIntents: List<AppIntent>) {
        // Without a disposables container no request is sent, and the page gets no result or
        // error.
        val disposables = command.disposables ?: return
        val disposable = SuperappBridgeRegistry.getSuperappApi().messagesApi.sendMessagesAllowMessagesFromGroup(
            groupId = UserId(group.id),
            key = command.params?.key,
            appId = command.appId.toInt(),
            intents = AppIntent.getIntentNames(allowedIntents),
            subsribeIds = AppIntent.getSubscribeIds(allowedIntents)
        )
            .subscribe(
                {
                    // Success always reports result = true with a null key, whatever the request
                    // returned.
                    command.bridge?.sendResponse(
                        EventNames.AllowMessagesFromGroup,
                        AllowMessagesFromGroup.Response(
                            "VKWebAppAllowMessagesFromGroupResult",
                            AllowMessagesFromGroup.Response.Data(result = true, key = null)
                        )
                    )
                    // Analytics is recorded only after the server accepted the request.
                    command.analytics?.addSettingsBoxEvent("allow_messages_from_group", "allow")
                },
                VkUiAllowMessagesFromGroupCommand.ClientErrorHandler(command)::invoke
            )
        disposables.add(disposable)
    }
}
