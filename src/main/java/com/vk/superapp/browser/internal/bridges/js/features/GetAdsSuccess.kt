/*
 * Parses the raw ads response as a JSON object and sends it as the GET_ADS success event; a
 * response that is not a JSON object throws here.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

import org.json.JSONObject

internal class GetAdsSuccess(private val delegate: JsAdsDelegate) : (String) -> Unit {
    override fun invoke(response: String) {
        delegate.bridge.sendEventSuccess(JsApiMethodType.GET_ADS, null, JSONObject(response))
    }
}
