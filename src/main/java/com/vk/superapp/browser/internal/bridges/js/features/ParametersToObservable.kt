/*
 * Turns banner parameters into a request to the ads API, which emits its response as a string.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import superapp.SuperappBridgeRegistry

import io.reactivex.rxjava3.core.Observable

internal object ParametersToObservable : (Map<String, Any?>) -> Observable<String> {
    override fun invoke(params: Map<String, Any?>) =
            SuperappBridgeRegistry.superappApi.ads.getAds(params)
}
