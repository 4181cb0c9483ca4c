package com.vk.superapp.browser.internal.bridges

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.EventNames
import com.vk.superapp.js.bridge.serializers.VkClientErrorSerializer

/**
 * Builds the client errors sent in bridge error events, and the Gson that reads event parameters
 * and writes events (client errors through VkClientErrorSerializer).
 */
object EventFactory {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Responses.ClientError::class.java, VkClientErrorSerializer)
        .create()

    /**
     * A user-denied error for event; without an explicit requestId the browser's id for event is
     * used.
     */
    fun createUserDeniedError(event: EventNames, browser: VkBrowser, requestId: String?): Responses.ClientError =
        createClientError(VkAppsErrors.Client.USER_DENIED, requestId ?: browser.getRequestId(event))

    fun createUserDeniedError(bridge: JsVkBrowserBridge, requestId: String?): Responses.ClientError =
        createClientError(VkAppsErrors.Client.USER_DENIED, requestId)

    fun createInvalidParamsError(bridge: JsVkBrowserBridge): Responses.ClientError =
        createClientError(VkAppsErrors.Client.INVALID_PARAMS, null)

    /**
     * An unknown error carrying the throwable's message as its description.
     */
    fun createError(browser: VkBrowser, throwable: Throwable): Responses.ClientError =
        createClientError(VkAppsErrors.Client.UNKNOWN_ERROR, null, throwable.message ?: throwable.toString())

    private fun createClientError(
        client: VkAppsErrors.Client,
        requestId: String?,
        description: String? = null
    ): Responses.ClientError = Responses.ClientError(
        errorData = Responses.ClientError.ErrorData(
            type = Responses.ClientError.ErrorData.Type.CLIENT_ERROR,
            errorDescription = description,
            clientError = Responses.Reason(client)
        ),
        requestId = requestId
    )
}
