/*
 * Error handler for GET_SILENT_TOKEN that sends a failed event to the page.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SilentTokenErrorLambda(private val delegate: JsAuthDelegate) : (Throwable) -> Unit {

    private val type = JsApiMethodType.GET_SILENT_TOKEN

    override fun invoke(error: Throwable) {
        // An API execution error with code 15 is sent as an auth error of type access_denied with
        // its message; every other throwable is passed to sendEventFailed as it is.
        if (error is VKApiExecutionException && error.code == 15) {
            delegate.bridge.sendEventFailed(
                type,
                VkAppsErrors.createForAuth(error.errorMsg, "access_denied", "")
            )
            return
        }

        delegate.bridge.sendEventFailed(type, error)
    }
}
