/*
 * Parses the JSON payload into AllowMessagesFromGroup.Parameters with the shared Gson instance,
 * then runs the ALLOW_MESSAGES_FROM_GROUP command with the parsed object. A null payload or any
 * exception while parsing sends an invalid-params error for this event through the bridge and
 * stops there. If the presenter, its commands controller or the command is absent, the command
 * silently does not run.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

internal class AllowMessagesFromGroupInvoker(
    private val payload: String?,
    private val bridge: JsVkBrowserBridge,
    private val createError: AllowMessagesFromGroupErrorCreator
) : () -> Unit {

    override fun invoke() {
        val name = EventNames.AllowMessagesFromGroup
        val params = try {
            if (payload != null) {
                EventFactory.gson.fromJson(
                    payload,
                    AllowMessagesFromGroup.Parameters::class.java
                )
            } else {
                val error = createError.wrapClientError(EventFactory.createInvalidParamsError(bridge))
                bridge.sendError(name, error)
                null
            }
        } catch (e: Exception) {
            val error = createError.wrapClientError(EventFactory.createInvalidParamsError(bridge))
            bridge.sendError(name, error)
            null
        } ?: return
        bridge.presenter
            ?.commandsController
            ?.getCmd(VkUiCommand.ALLOW_MESSAGES_FROM_GROUP)
            ?.execute(params)
    }
}
