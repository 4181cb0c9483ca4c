/*
 * Sends the CHECK_BANNER_AD success event; since result is null and checkVisibility is true, its
 * result field says whether the banner view is showing now.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class CheckBannerAdResult(private val delegate: JsAdsDelegate) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendEventSuccess(JsApiMethodType.CHECK_BANNER_AD, null, delegate.getBannerAdResultData(null, checkVisibility = true))
    }
}
