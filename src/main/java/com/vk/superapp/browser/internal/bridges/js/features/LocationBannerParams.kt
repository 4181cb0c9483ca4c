/*
 * Builds the banner ad request parameters from the current app id, the user id and an optional
 * location. Any exception while building them yields an empty map instead of propagating.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.location.Location

import superapp.SuperappBridgeRegistry

import com.vk.location.common.LocationCommon
import com.vk.superapp.advertisement.AdvertismentBannerHelper

internal class LocationBannerParams(
    private val context: Context,
    private val delegate: JsAdsDelegate
) : (Location?) -> Map<String, Any?> {

    override operator fun invoke(location: Location?): Map<String, Any?> {
        return runCatching {
            AdvertismentBannerHelper.getBannerParameters(
                context,
                delegate.presenter?.appId ?: 0L,
                SuperappBridgeRegistry.superappAuth.getAuth().userId,
                location?.takeIf { it != LocationCommon.NO_LOCATION }
            )
        }.getOrNull().orEmpty()
    }
}
