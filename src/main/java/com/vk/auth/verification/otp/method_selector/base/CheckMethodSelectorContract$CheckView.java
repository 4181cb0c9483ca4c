/*
 * View side of the method-selector check screen. It streams code text changes as an RxJava
 * Observable, shows code states, the method selector, custom errors and the code keyboard, and
 * locks or unlocks the continue button.
 */
package com.vk.auth.verification.otp.method_selector.base;

import com.vk.auth.base.AuthView;
import com.vk.auth.verification.base.states.MethodSelectorCodeState;
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;
import com.vk.rx.TextViewTextChangeEvent;

import io.reactivex.rxjava3.core.Observable;

public interface CheckMethodSelectorContract$CheckView extends AuthView {
    void closeScreen();

    Observable<TextViewTextChangeEvent> codeChangeEvents();

    void createTitleController();

    void hideErrorCodeState();

    void lockContinueButton();

    void setCode(String str);

    void showByCodeState(MethodSelectorCodeState methodSelectorCodeState);

    void showCodeKeyboard();

    void showConfirmAnotherWay();

    /**
     * Besides the message, callers pass two boolean flags whose effect is set by the implementing
     * view.
     */
    void showCustomError(String str, boolean z, boolean z2);

    void showMethodSelectorView(VerificationMethodTypes verificationMethodTypes);

    void unlockContinueButton();
}
