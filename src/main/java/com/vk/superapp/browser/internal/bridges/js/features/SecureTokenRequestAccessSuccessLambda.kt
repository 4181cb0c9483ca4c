/*
 * Confirms a SECURE_TOKEN_REQUEST_ACCESS call once biometric authentication succeeds, sending the
 * bridge's standard success payload through the VK Pay delegate.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

/**
 *  Lambda call if token request access success
 */
internal class SecureTokenRequestAccessSuccessLambda(private val delegate: JsVkPayDelegate) : Function1<BiometricPrompt.AuthenticationResult, Unit> {

    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        // The authentication result is ignored, and unlike the get call, no token is sent back.
        val json = BaseWebBridge.createSuccessData()
        delegate.bridge.sendEventSuccess(
            type = JsApiMethodType.SECURE_TOKEN_REQUEST_ACCESS,
            data = json
        )
    }

}
