/*
 * Builds auth.validatePhoneCheck with an is_auth flag, an optional app id and every pair from
 * zzei.getAnalyticParams(), then reads status, phone and sid from the response object. The request
 * is marked both allowNoAuth and isAnonymous.
 */
package com.vk.superapp.api.internal.requests.auth

import com.google.android.gms.measurement.internal.zzei
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AuthValidatePhoneCheck(
    isAuth: Boolean,
    appId: Long?,
) : WebApiRequest<VkAuthValidatePhoneCheckResponse>("auth.validatePhoneCheck") {

    override fun parse(responseJson: JSONObject): VkAuthValidatePhoneCheckResponse {
        val response = responseJson.getJSONObject("response")
        // status uses getInt, so a missing status throws. The "sid" value ends up in the nextStep
        // field.
        return VkAuthValidatePhoneCheckResponse(
            status = response.getInt("status"),
            phone = response.optString("phone"),
            nextStep = response.optString("sid")
        )
    }

    init {
        addParam("is_auth", isAuth)
        // app_id is added only when appId is non-null.
        appId?.let { addParam("app_id", it) }

        zzei.getAnalyticParams().forEach { param(it.first, it.second) }

        allowNoAuth = true
        isAnonymous = true
    }
}
