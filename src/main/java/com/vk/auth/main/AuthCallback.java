/*
 * Listener contract through which the auth flow reports its outcomes to the host: successful auth,
 * cancellation, sign-up and its errors, OAuth connection and additional OAuth results, restore
 * errors for banned or deactivated users, access approval, and phone validation results.
 */
package com.vk.auth.main;

import androidx.annotation.MainThread;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.oauth.VkOAuthConnectionResult;
import com.vk.auth.oauth.model.AdditionalOauthAuthResult;
import com.vk.auth.validation.VkPhoneValidationCompleteResult;
import com.vk.auth.validation.VkPhoneValidationErrorReason;

public interface AuthCallback {
    void onAuth(AuthResult authResult);
    @MainThread
    void onCancel();
    void onAdditionalSignUpError();
    void onOAuthConnectResult(VkOAuthConnectionResult result);
    void onAdditionalOAuthAuth(AdditionalOauthAuthResult additionalOauthAuthResult);
    void onSignUp(long userId, SignUpData signUpData);
    void onEmailSignUpError();
    void onRestoreBannedUserError();
    void onRestoreDeactivatedUserError();
    @MainThread
    void onAccessApproved(String accessToken);
    @MainThread
    void onAccessFlowCancel();
    void onPhoneValidationError(VkPhoneValidationErrorReason reason);
    void onPhoneValidationCompleted(VkPhoneValidationCompleteResult result);
    void onValidatePhoneError();
}
