/*
 * Fullscreen password presenter fixed to the method-selector view. It adds handlers for opening
 * the restore method selector and for choosing a verification method type.
 */
package com.vk.auth.fullscreenpassword.method_selector;

import com.vk.auth.fullscreenpassword.FullscreenPasswordContract$Presenter;
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

public interface PasswordMethodSelectorContract$Presenter extends FullscreenPasswordContract$Presenter<PasswordMethodSelectorContract$View> {
    void onRestoreMethodSelectorClicked();

    void onVerificationTypeClick(VerificationMethodTypes verificationMethodTypes);
}
