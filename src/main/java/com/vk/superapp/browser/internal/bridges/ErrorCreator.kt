package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

/**
 * Wraps a client error into the error event of one bridge event, sent under eventName.
 */
interface ErrorCreator {
    val eventName: EventNames

    fun wrapClientError(e: Responses.ClientError): BaseEvent.Error
}
