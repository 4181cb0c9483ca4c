/*
 * Presenter side of the method-selector check screen: it handles continue, restore,
 * confirm-another-way and method-type clicks, plus a clipboard step that returns a boolean.
 */
package com.vk.auth.verification.otp.method_selector.base;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

public interface CheckMethodSelectorContract$CheckPresenter<V extends CheckMethodSelectorContract$CheckView> extends AuthPresenter<V> {
    boolean onClipboardProcess();

    void onConfirmAnotherWayClick();

    void onContinueClick();

    void onRestoreClicked();

    void onVerificationTypeClick(VerificationMethodTypes verificationMethodTypes);
}
