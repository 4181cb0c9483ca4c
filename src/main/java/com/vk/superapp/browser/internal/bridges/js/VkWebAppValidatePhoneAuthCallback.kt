/*
 * AuthCallback that turns a phone validation result into a VALIDATE_PHONE reply to the web app.
 * Only the completion and error callbacks act. Each of them unregisters this callback from AuthLib
 * and then sends phone_validated through sendEventSuccess, so the callback answers at most once.
 */
package com.vk.superapp.browser.internal.bridges.js

import androidx.annotation.MainThread
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpData
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.core.extensions.isNotEmpty
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

internal class VkWebAppValidatePhoneAuthCallback(private val bridge: JsVkBrowserCoreBridge) : AuthCallback {

    /**
     * Ignored, as are the other auth events below. None of them unregisters the callback, so it
     * stays registered until validation completes or fails.
     */
    override fun onAuth(authResult: AuthResult) {
    }

    override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {}

    override fun onSignUp(userId: Long, signUpData: SignUpData) {}

    override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
        // Unregistering before replying stops a later validation result from sending a second
        // VALIDATE_PHONE reply for this bridge.
        AuthLib.removeAuthCallback(this)
        val json = JSONObject().put("phone_validated", true)
        // The phone is added only when it is non-empty. For example, an empty phone gives just
        // {"phone_validated":true}.
        if (result.phone.isNotEmpty()) {
            json.put("phone", result.phone)
        }
        bridge.sendEventSuccess(JsApiMethodType.VALIDATE_PHONE, null, json)
    }

    /**
     * The error reason is not inspected; every reason produces the same reply.
     */
    override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
        AuthLib.removeAuthCallback(this)
        val json = JSONObject().put("phone_validated", false)
        // Failure still goes through sendEventSuccess; the web app tells the two outcomes apart
        // only by phone_validated being false.
        bridge.sendEventSuccess(JsApiMethodType.VALIDATE_PHONE, null, json)
    }

    override fun onAdditionalSignUpError() {}

    override fun onValidatePhoneError() {}

    override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult) {}

    override fun onEmailSignUpError() {}

    @MainThread
    override fun onAccessApproved(token: String) {}

    @MainThread
    override fun onAccessFlowCancel() {}

    override fun onRestoreDeactivatedUserError() {}

    override fun onRestoreBannedUserError() {}

    @MainThread
    override fun onCancel() {}
}
