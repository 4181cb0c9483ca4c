/*
 * Answers the JavaScript VKWebAppScroll call with a failure that reports an unsupported platform,
 * sent through sendError from the base handlers.
 */
package com.vk.superapp.js.bridge.handlers

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.vk.superapp.js.bridge.Responses

@Suppress("FunctionName")
internal interface JsUnsupportedEventsHandlers : JsBaseHandlers {
    @JavascriptInterface
    fun VKWebAppScroll(json: String) {
        val unsupportedReason = Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                type = Responses.ClientError.ErrorData.Type.REASON_UNSUPPORTED_PLATFORM,
                reasonUnsupportedPlatform = Responses.ReasonUnsupportedPlatform()
            )
        )
        val data = Gson().toJsonTree(unsupportedReason)
        // The error is wrapped as an object with type and data, so the JavaScript side receives a
        // VKWebAppScrollFailed event carrying the error as its data.
        val scrollFailed = JsonObject()
        scrollFailed.add("data", data)
        scrollFailed.addProperty("type", "VKWebAppScrollFailed")
        sendError(scrollFailed.toString())
    }
}
