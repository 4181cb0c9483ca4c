/*
 * Reports a failed RECOMMEND_APP request to the web page.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

class RecommendAppErrorHandler(
    private val view: VkBrowserView,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only an API execution error with code -1 becomes CONNECTION_LOST; every other throwable,
        // including API errors with other codes, is passed to sendFailureEvent as it is.
        if (throwable is VKApiExecutionException && throwable.code == -1) view.browser.sendFailureEvent(
            JsApiMethodType.RECOMMEND_APP, VkAppsErrors.Client.CONNECTION_LOST, null
        )
        else view.browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP, throwable)
    }
}
