/*
 * Models the bridge call that lets a group message the user: its parameters, the result event with
 * an optional key and request id, and the failure event carrying a client error.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Responses

class AllowMessagesFromGroup {

    /**
     * The call's arguments, read with EventFactory.gson from the same JSON the command parses by
     * hand (group_id, intents, subscribe_ids, key).
     */
    data class Parameters(
        @SerializedName("group_id")
        val groupId: Long,
        @SerializedName("intents")
        val intents: List<String>? = null,
        @SerializedName("subscribe_ids")
        val subscribeIds: List<Int>? = null,
        @SerializedName("key")
        val key: String? = null
    ) : BaseEvent.Parameters

    /**
     * Unlike the failure event, this event has no constructor that fills in the type string, so
     * callers pass the type together with the data.
     */
    data class Response(
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Response {
        /**
         * key and request_id are null unless set.
         */
        data class Data(
            @SerializedName("result")
            val result: Boolean,
            @SerializedName("key")
            val key: String? = null,
            @SerializedName("request_id")
            val requestId: String? = null
        )

        /**
         * Copies data with the request id set and keeps the given type, while result and key stay
         * as they were.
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
         * Fixes the event type to VKWebAppAllowMessagesFromGroupFailed.
         */
        constructor(data: Responses.ClientError) : this("VKWebAppAllowMessagesFromGroupFailed", data)
    }
}
