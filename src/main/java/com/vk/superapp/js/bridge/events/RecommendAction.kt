/*
 * Defines the Gson-serialized result event for a recommend request: a type string, plus data
 * holding the boolean result and an optional request id.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName

internal class RecommendAction {

    data class Response(
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Response {
        constructor(data: Data) : this("VKWebAppRecommendResult", data)

        data class Data(
            @SerializedName("result")
            val result: Boolean,
            @SerializedName("request_id")
            val requestId: String?
        ) {
            constructor(result: Boolean) : this(result, null)
        }

        /**
         * Builds a new Response around a copied Data carrying the id, leaving this instance
         * unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            Response(type, data.copy(requestId = requestId))
    }
}
