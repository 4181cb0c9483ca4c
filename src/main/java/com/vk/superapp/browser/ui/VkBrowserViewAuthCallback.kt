/*
 * Implements every auth hook for the browser view, and all of them are no-ops except the OAuth
 * connection result. That result goes back through the current app state's base bridge as the
 * outcome of the OAUTH_ACTIVATE method.
 */
package com.vk.superapp.browser.ui

import androidx.annotation.MainThread
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.SignUpData
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

/**
 * Auth callbacks; only the OAuth activation result is forwarded to the web app.
 */
internal class VkBrowserViewAuthCallback(
    private val browserView: VkBrowserView
) : AuthCallback {
    /**
     * Login, sign-up, phone validation and account restore outcomes are all dropped here, so none
     * of them reach the web app.
     */
    override fun onAuth(authResult: AuthResult) = Unit

    @MainThread
    override fun onCancel() = Unit

    @MainThread
    override fun onAccessApproved(token: String) = Unit

    @MainThread
    override fun onAccessFlowCancel() = Unit

    override fun onSignUp(userId: Long, signUpData: SignUpData) = Unit

    override fun onValidatePhoneError() = Unit

    override fun onAdditionalSignUpError() = Unit

    override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult?) = Unit

    override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) = Unit

    /**
     * Only the Activated variant counts as success. Every other result is reported as a plain
     * failure with no payload, whatever its reason.
     */
    override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
        if (result is VkOAuthConnectionResult.Activated) {
            // A success carries a JSON object whose result field is true.
            browserView.browser.state.appState.bridges.baseBridge.sendEventSuccess(
                JsApiMethodType.OAUTH_ACTIVATE,
                null,
                JSONObject().put("result", true)
            )
        } else {
            // The bridge chain is read again from browser state on each call, so it reaches
            // whatever app state is current at that moment.
            browserView.browser.state.appState.bridges.baseBridge.sendEventFailed(JsApiMethodType.OAUTH_ACTIVATE)
        }
    }

    override fun onEmailSignUpError() = Unit

    override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) = Unit

    override fun onRestoreBannedUserError() = Unit

    override fun onRestoreDeactivatedUserError() = Unit
}
