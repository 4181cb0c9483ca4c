/*
 * Adapts LocationBannerParams to an RxJava Function, so a stream of Location values can be mapped
 * to banner request parameters.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.location.Location

import io.reactivex.rxjava3.functions.Function

internal class BannerParamsFunction(private val bannerParams: LocationBannerParams) : Function<Location, Map<String, Any?>> {
    override fun apply(location: Location) = bannerParams(location)
}
