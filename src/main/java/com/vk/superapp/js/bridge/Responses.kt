package com.vk.superapp.js.bridge

import com.google.gson.annotations.SerializedName
import com.vk.superapp.core.errors.VkAppsErrors

/**
 * Payloads the JS bridge sends back to a web app.
 */
class Responses {

    /**
     * An error sent in a "...Failed" event. VkClientErrorSerializer writes it as
     * {"error_type": errorType, "error_data": {...}, "request_id": requestId}, flattening the
     * member of errorData that errorData.type names.
     */
    data class ClientError(
        @SerializedName("error_type")
        val errorType: String = "client_error",
        @SerializedName("error_data")
        val errorData: ErrorData,
        @SerializedName("request_id")
        val requestId: String? = null
    ) {
        /**
         * type picks the member (by its serialized name, the lowercased type name) whose fields go
         * into error_data; the other members stay null.
         */
        data class ErrorData(
            @SerializedName("type")
            val type: Type,
            @SerializedName("error_description")
            val errorDescription: String? = null,
            @SerializedName("client_error")
            val clientError: Reason? = null,
            @SerializedName("reason_unsupported_platform")
            val reasonUnsupportedPlatform: ReasonUnsupportedPlatform? = null
        ) {
            enum class Type {
                CLIENT_ERROR,
                REASON_UNSUPPORTED_PLATFORM
            }
        }
    }

    /**
     * The code and reason of a client error, as VkAppsErrors.Client gives them.
     */
    data class Reason(
        @SerializedName("error_code")
        val errorCode: Int,
        @SerializedName("error_reason")
        val errorReason: String
    ) {
        constructor(client: VkAppsErrors.Client) : this(client.code, client.reason)
    }

    /**
     * The reason sent for a call this platform does not support.
     */
    data class ReasonUnsupportedPlatform(
        @SerializedName("error_code")
        val errorCode: Int = VkAppsErrors.Client.UNSUPPORTED_PLATFORM.code,
        @SerializedName("error_reason")
        val errorReason: String = VkAppsErrors.Client.UNSUPPORTED_PLATFORM.reason
    )
}
