/*
 * Success handler for a scopes check that sends the allowed flag of each scope to the page under
 * CHECK_ALLOWED_SCOPES.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONArray
import org.json.JSONObject

internal class ScopesSuccessLambda(private val delegate: JsAuthDelegate) :
    (Map<String, Boolean>) -> Unit {

    override fun invoke(map: Map<String, Boolean>) {
        delegate.bridge.sendEventSuccess(
            JsApiMethodType.CHECK_ALLOWED_SCOPES,
            null,
            JSONObject().put(
                "result",
                JSONArray(
                    map.map {
                        // Each entry becomes its own object, so {friends=true} is sent as result
                        // [{"scope":"friends","allowed":true}], and an empty map gives an empty
                        // array.
                        JSONObject(
                            mapOf(
                                "scope" to it.key,
                                "allowed" to it.value
                            )
                        )
                    })
            )
        )
    }
}
