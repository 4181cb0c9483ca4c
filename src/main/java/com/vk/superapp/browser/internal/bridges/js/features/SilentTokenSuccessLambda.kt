/*
 * Success handler for GET_SILENT_TOKEN that sends the page a tokens array with one object per
 * credential, keeping the order of the list.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONArray
import org.json.JSONObject

internal class SilentTokenSuccessLambda(private val delegate: JsAuthDelegate) :
    (List<VkAuthAppCredentials>) -> Unit {

    private val type = JsApiMethodType.GET_SILENT_TOKEN

    override fun invoke(silentResults: List<VkAuthAppCredentials>) {
        delegate.bridge.sendEventSuccess(
            type,
            JSONObject().put(
                "tokens",
                JSONArray(
                    silentResults.map {
                        // putOpt skips null values, so a credential without a phone or a photo has
                        // no such key in its object instead of a null. ttl is taken from
                        // ttlSeconds, and service_info is passed through unchanged.
                        JSONObject().putOpt("token", it.token)
                            .putOpt("ttl", it.ttlSeconds)
                            .putOpt("uuid", it.uuid)
                            .putOpt("first_name", it.firstName)
                            .putOpt("last_name", it.lastName)
                            .putOpt("phone", it.phone)
                            .putOpt("photo_50", it.photo50)
                            .putOpt("photo_100", it.photo100)
                            .putOpt("photo_200", it.photo200)
                            .putOpt("service_info", it.serviceInfo)
                    }
                )
            )
        )
    }
}
