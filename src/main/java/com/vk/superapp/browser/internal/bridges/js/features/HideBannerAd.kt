/*
 * Hides the banner in the controller and in the view, then answers HIDE_BANNER_AD with result
 * true.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class HideBannerAd(private val delegate: JsAdsDelegate) : () -> Unit {

    override fun invoke() {
        // Throws if the delegate could not build a controller.
        delegate.advertisementController!!.hideBannerAd()
        delegate.presenter?.view?.bannerAd?.hideBannerAdView()
        delegate.trackBannerAd()
        delegate.bridge.sendEventSuccess(JsApiMethodType.HIDE_BANNER_AD, delegate.getBannerAdResultData(true, false))
    }
}
