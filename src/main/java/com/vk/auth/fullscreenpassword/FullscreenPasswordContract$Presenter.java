/*
 * Presenter contract for fullscreen password entry, generic over its view. It handles continue,
 * forgot-password and phone-verification clicks and the typed password.
 */
package com.vk.auth.fullscreenpassword;

import com.vk.auth.base.AuthPresenter;

public interface FullscreenPasswordContract$Presenter<P extends FullscreenPasswordContract$View> extends AuthPresenter<P> {
    boolean isContinueButtonEnabled();

    void onContinueClick();

    void onForgetPasswordClick();

    void onVerifyByPhoneClicked();

    void setPassword(String password);
}
