/*
 * Sends auth.validatePhoneConfirm with the phone, the sid, whichever of code, validate session and
 * validate token are given, and two flags. The reply is parsed through VkAuthConfirmResponse.parse
 * using the stored sid.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthValidatePhoneConfirm(
    phone: String?,
    private val sid: String?,
    code: String?,
    validateSession: String?,
    validateToken: String?,
    skipAuth: Boolean,
    canSkipPassword: Boolean,
    isCodeAutocomplete: Boolean
) : BaseAuthRequest<VkAuthConfirmResponse>("auth.validatePhoneConfirm") {

    override fun parse(responseJson: JSONObject): VkAuthConfirmResponse {
        val response = responseJson.getJSONObject("response")
        return VkAuthConfirmResponse.parse(sid, response)
    }

    init {
        // addParam is called for phone and sid even when they are null, whereas code,
        // validate_session and validate_token are added only when non-null.
        addParam("phone", phone)
        addParam("sid", sid)
        code?.let { addParam("code", code) }
        validateSession?.let { addParam("validate_session", validateSession) }
        validateToken?.let { addParam("validate_token", validateToken) }
        addParam("can_skip_password", canSkipPassword)
        addParam("is_code_autocomplete", isCodeAutocomplete)
        // Only skipAuth comes from the caller; unlike the email requests, allowNoAuth is not set
        // here.
        this.skipAuth = skipAuth
    }
}
