/*
 * Models only the failure reply to adding a mini app to the home screen: a
 * VKWebAppAddToHomeScreenFailed event carrying a client error.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Responses

class AddToHomeScreen {

    data class Error(
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val data: Responses.ClientError
    ) : BaseEvent.Error {
        /**
         * Fixes the event type to VKWebAppAddToHomeScreenFailed.
         */
        constructor(data: Responses.ClientError) : this("VKWebAppAddToHomeScreenFailed", data)
    }
}
