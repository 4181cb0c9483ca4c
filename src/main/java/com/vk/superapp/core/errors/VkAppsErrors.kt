package com.vk.superapp.core.errors

import org.json.JSONObject

/**
 * Error payloads sent to a web app in the "...Failed" bridge events:
 * {"error_type": ..., "error_data": {...}}.
 */
object VkAppsErrors {

    /**
     * Errors raised on the client side; the web app receives the code and reason.
     */
    enum class Client {
        ACCESS_DENIED,
        CONNECTION_LOST,
        INACTIVE_SCREEN,
        INVALID_PARAMS,
        MISSING_PARAMS,
        NO_PERMISSIONS,
        UNKNOWN_ERROR,
        UNSUPPORTED_PLATFORM,
        USER_DENIED;

        /** Numbered in declaration order from 1. */
        val code: Int get() = ordinal + 1

        /** The name in words, e.g. "user denied". */
        val reason: String get() = name.lowercase().replace('_', ' ')

        /**
         * {"error_type": "client_error", "error_data": {"error_code": code, "error_reason": reason}}.
         */
        fun toJSON(): JSONObject = JSONObject()
            .put("error_type", "client_error")
            .put("error_data", JSONObject().put("error_code", code).put("error_reason", reason))
    }

    /**
     * The payload for a failed API call, shaped like the client errors: {"error_type": "api_error",
     * "error_data": {"error_reason": message}}, plus request_id and errorData's fields when given.
     */
    fun createForApi(error: Throwable, requestId: String?, errorData: JSONObject?): JSONObject {
        val data = JSONObject().put("error_reason", error.message ?: error.toString())
        errorData?.keys()?.forEach { data.put(it, errorData.get(it)) }
        if (requestId != null) data.put("request_id", requestId)
        return JSONObject().put("error_type", "api_error").put("error_data", data)
    }
}
