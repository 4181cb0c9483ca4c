/*
 * Models the JS bridge replies to adding a mini app to favourites: a result event whose data
 * carries the outcome and the request id, and a failure event wrapping a client error.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Responses

class AddToFavorites {

    data class Response(
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Response {
        /**
         * Fixes the event type to VKWebAppAddToFavoritesResult, so callers supply only the payload.
         */
        constructor(data: Data) : this("VKWebAppAddToFavoritesResult", data)

        /**
         * result defaults to true, so Data() reports success.
         */
        data class Data(
            @SerializedName("result")
            val result: Boolean = true,
            @SerializedName("request_id")
            val requestId: String? = null
        )

        /**
         * Returns a new Response with the id placed inside data, leaving type and result
         * unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            Response(type, data.copy(requestId = requestId))
    }

    data class Error(
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val data: Responses.ClientError
    ) : BaseEvent.Error {
        /**
         * Fixes the event type to VKWebAppAddToFavoritesFailed.
         */
        constructor(data: Responses.ClientError) : this("VKWebAppAddToFavoritesFailed", data)
    }
}
