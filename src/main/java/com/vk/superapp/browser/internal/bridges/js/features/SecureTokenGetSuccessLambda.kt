/*
 * Once biometric authentication succeeds, replies to SECURE_TOKEN_GET with the token read from
 * VkPayTokenStorage.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.vkpay.VkPayTokenStorage
import org.json.JSONObject

/**
 * Lambda call if token get success
 */
internal class SecureTokenGetSuccessLambda(private val delegate: JsVkPayDelegate) : Function1<BiometricPrompt.AuthenticationResult, Unit> {

    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        val json = JSONObject().apply {
            // The authentication result is not read. A missing stored token is sent as an explicit
            // JSON null, so the token key is always present.
            put("token", VkPayTokenStorage.getAuthToken() ?: JSONObject.NULL)
        }

        delegate.bridge.sendEventSuccess(
            type = JsApiMethodType.SECURE_TOKEN_GET,
            data = json
        )
    }

}
