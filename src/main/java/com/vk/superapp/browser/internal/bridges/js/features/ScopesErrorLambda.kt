/*
 * Error handler for a scopes check that reports the throwable to the page as a failed
 * CHECK_ALLOWED_SCOPES event built by createForApi.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ScopesErrorLambda(private val delegate: JsAuthDelegate) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.CHECK_ALLOWED_SCOPES,
            VkAppsErrors.createForApi(error, null, null)
        )
    }
}
