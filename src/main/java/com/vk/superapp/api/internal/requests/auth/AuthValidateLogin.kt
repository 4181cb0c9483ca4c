/*
 * Calls auth.validateLogin with a login and source and builds a VkAuthValidateLoginResponse,
 * mapping the "result" string onto a ResultCode and copying sid, phone and email.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthValidateLogin(
    login: String?,
    source: String?
) : BaseAuthRequest<VkAuthValidateLoginResponse>("auth.validateLogin") {

    override fun parse(responseJson: JSONObject): VkAuthValidateLoginResponse {
        val response = responseJson.getJSONObject("response")
        return VkAuthValidateLoginResponse(
            resultCode = response.getString("result").let { name ->
                VkAuthValidateLoginResponse.ResultCode.values().first { it.resultName() == name }
            },
            checkSid = response.optString("sid"),
            phone = response.optString("phone"),
            email = response.optString("email")
        )
    }

    init {
        addParam("login", login)
        // sid is always sent as null here. The cast gives the null literal a String? type so the
        // addParam call resolves.
        addParam("sid", null as String?)
        addParam("source", source)
    }
}
