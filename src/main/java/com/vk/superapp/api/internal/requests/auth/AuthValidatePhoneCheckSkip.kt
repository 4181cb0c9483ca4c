/*
 * Sends auth.validatePhoneCheckSkip for a sid as an anonymous request that allows no auth, and
 * reduces the numeric reply to a ConfirmResult.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.requests.app.ConfirmResult
import org.json.JSONObject

class AuthValidatePhoneCheckSkip(
    sid: String
) : WebApiRequest<ConfirmResult>("auth.validatePhoneCheckSkip") {

    override fun parse(responseJson: JSONObject): ConfirmResult {
        val response = responseJson.getInt("response")
        // Only a "response" of exactly 1 means OK. A value of 0 or any other integer gives
        // FAILURE, and a non-numeric value throws from getInt.
        return if (response == 1) {
            ConfirmResult.OK
        } else {
            ConfirmResult.FAILURE
        }
    }

    init {
        param("sid", sid)
        this.isAnonymous = true
        this.allowNoAuth = true
    }
}
