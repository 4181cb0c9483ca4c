/*
 * Shows a native ad through the delegate's controller once it has checked that a context, a
 * presenter and a controller are all present. If any of them is missing, SHOW_NATIVE_ADS fails
 * with UNKNOWN_ERROR and nothing is shown.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context

import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ShowNativeAds(
    private val context: Context?,
    private val delegate: JsAdsDelegate,
    type: AdvertisementType,
    days: Boolean
) : () -> Unit {

    override fun invoke() {
        // Read when the ad is invoked, not when it is built, so a release() in between shows up
        // here as a missing presenter.
        val presenter = delegate.presenter
        val advertisementController = delegate.advertisementController

        if (context == null || presenter == null || advertisementController == null) {
            delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }

        presenter.appId
        advertisementController.show()
    }
}
