/*
 * Declares the presenter side of the passkey check screen, which handles retry, alternative auth,
 * method selection and starting passkey sign-in.
 */
package com.vk.auth.passkey;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

public interface PasskeyCheckContract$Presenter extends AuthPresenter<PasskeyCheckContract$View> {
    void onAlternativeClick();
    
    void onRestoreMethodSelectorClicked();
    
    void onRetryAuth();
    
    void onVerificationTypeClick(VerificationMethodTypes method);
    
    void startSignInViaPasskey();
}
