/*
 * Implements ErrorCreator for AllowMessagesFromGroup: eventName names the event, and
 * wrapClientError turns a Responses.ClientError into an AllowMessagesFromGroup.Error, which
 * AllowMessagesFromGroupInvoker uses for invalid params.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class AllowMessagesFromGroupErrorCreator : ErrorCreator {

    override val eventName = EventNames.AllowMessagesFromGroup

    override fun wrapClientError(e: Responses.ClientError): BaseEvent.Error =
        AllowMessagesFromGroup.Error(e)
}
