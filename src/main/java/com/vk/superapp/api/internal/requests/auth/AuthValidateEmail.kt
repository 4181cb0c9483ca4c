/*
 * Sends auth.validateEmail for an existing sid and returns the "sid" string from the response
 * object. skipAuth is copied from the caller, and allowNoAuth is always set to true.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthValidateEmail(
    sid: String,
    skipAuth: Boolean
) : BaseAuthRequest<String>("auth.validateEmail") {

    override fun parse(responseJson: JSONObject): String {
        val response = responseJson.getJSONObject("response")
        return response.getString("sid")
    }

    init {
        addParam("sid", sid)
        this.skipAuth = skipAuth
        this.allowNoAuth = true
    }
}
