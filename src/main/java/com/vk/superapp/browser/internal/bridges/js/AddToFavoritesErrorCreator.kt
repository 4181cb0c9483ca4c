/*
 * Implements ErrorCreator for the AddToFavorites event: eventName names the event, and
 * wrapClientError wraps a Responses.ClientError in an AddToFavorites.Error for it.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class AddToFavoritesErrorCreator : ErrorCreator {

    override val eventName = EventNames.AddToFavorites

    override fun wrapClientError(e: Responses.ClientError): BaseEvent.Error =
        AddToFavorites.Error(e)
}
