/*
 * Implements ErrorCreator for the AddToHomeScreen event: eventName names the event, and
 * wrapClientError turns a Responses.ClientError into an AddToHomeScreen.Error carrying it.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToHomeScreen
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class AddToHomeScreenErrorCreator : ErrorCreator {

    override val eventName = EventNames.AddToHomeScreen

    override fun wrapClientError(e: Responses.ClientError): BaseEvent.Error =
        AddToHomeScreen.Error(e)
}
