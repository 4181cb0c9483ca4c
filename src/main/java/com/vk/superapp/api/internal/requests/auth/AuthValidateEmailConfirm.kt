/*
 * Sends auth.validateEmailConfirm with the sid and the entered code, then hands the response
 * object to VkAuthConfirmResponse.parse. sid is kept as a property because parse needs it again
 * after the call, together with the reply.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthValidateEmailConfirm(
    private val sid: String?,
    code: String,
    skipAuth: Boolean
) : BaseAuthRequest<VkAuthConfirmResponse>("auth.validateEmailConfirm") {

    override fun parse(responseJson: JSONObject): VkAuthConfirmResponse {
        val response = responseJson.getJSONObject("response")
        return VkAuthConfirmResponse.parse(sid, response)
    }

    /**
     * skipAuth follows the caller, while allowNoAuth is true for every instance.
     */
    init {
        addParam("sid", sid)
        addParam("code", code)
        this.skipAuth = skipAuth
        this.allowNoAuth = true
    }
}
