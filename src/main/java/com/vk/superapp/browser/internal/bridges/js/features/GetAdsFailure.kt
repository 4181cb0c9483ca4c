/*
 * Forwards an error from the ads request to the web page as a failed GET_ADS event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class GetAdsFailure(private val delegate: JsAdsDelegate) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        delegate.bridge.sendEventFailed(JsApiMethodType.GET_ADS, error)
    }
}
