/*
 * Sends auth.validateAccount with the login, a force_password flag and the verification ways the
 * client supports, then parses the reply into VkAuthValidateAccountResponse. parse maps flow names
 * to enum values, keeps the sid and builds an optional NextStep from the "next_step" object.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

class AuthValidateAccount(
    login: String?,
    forcePassword: Boolean,
    withPasskey: Boolean,
    extendedWays: Boolean
) : BaseAuthRequest<VkAuthValidateAccountResponse>("auth.validateAccount") {

    override fun parse(responseJson: JSONObject): VkAuthValidateAccountResponse {
        val response = responseJson.getJSONObject("response")
        val isPhone = response.optBoolean("is_phone")
        val isEmail = response.optBoolean("is_email")
        val flowNames = response.getJSONArray("flow_names")
        val flows = ArrayList<VkAuthValidateAccountResponse.ValidateAccountFlow>(flowNames.length())
        // Each name in "flow_names" must match some ValidateAccountFlow.apiName. A single unknown
        // name throws IllegalArgumentException and fails the whole response, whereas unknown
        // next-step values below only become null.
        for (i in 0 until flowNames.length()) {
            val flowName = flowNames.getString(i)
            val flow = VkAuthValidateAccountResponse.ValidateAccountFlow.values().find { it.apiName == flowName }
                ?: throw IllegalArgumentException("Unknown value for flow_name field")
            flows.add(flow)
        }
        val sid = response.optString("sid")
        val nextStepObject = response.optJSONObject("next_step")
        val nextStep = if (nextStepObject != null) {
            VkAuthValidateAccountResponse.NextStep(
                type = VkAuthValidateAccountResponse.NextStepType.values().find {
                    nextStepObject.optString("verification_method") == it.verificationMethodName()
                },
                hasAnotherMethods = nextStepObject.optBoolean("has_another_verification_methods"),
                externalId = nextStepObject.optString("external_id"),
                serviceCode = nextStepObject.optInt("service_code").let { code ->
                    VkAuthValidateAccountResponse.ServiceCode.values().find { it.code == code }
                }
            )
        } else null
        return VkAuthValidateAccountResponse(
            isPhone = isPhone,
            isEmail = isEmail,
            flowNames = flows,
            sid = sid,
            nextStep = nextStep
        )
    }

    init {
        addParam("login", login)
        addParam("force_password", forcePassword)
        // extendedWays chooses the eight-way list instead of just push and email. withPasskey then
        // appends passkey to whichever list was chosen. For example, extendedWays=false with
        // withPasskey=true sends push, email and passkey.
        val supportedWays = if (extendedWays) {
            mutableListOf("push", "email", "sms", "callreset", "password", "reserve_code", "codegen", "libverify")
        } else {
            mutableListOf("push", "email")
        }
        if (withPasskey) { supportedWays += "passkey" }
        addParam("supported_ways", supportedWays)
    }
}
