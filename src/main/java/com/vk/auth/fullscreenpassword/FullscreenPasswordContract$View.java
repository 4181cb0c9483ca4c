/*
 * View contract for fullscreen password entry. It locks the login button, shows or hides a login
 * error, offers phone verification and can close itself.
 */
package com.vk.auth.fullscreenpassword;

import com.vk.auth.base.AuthView;

public interface FullscreenPasswordContract$View extends AuthView {
    void closeScreen();

    void hideIncorrectLoginError();

    void setLoginButtonLocked(boolean locked);

    void setPassword(String password);

    void showIncorrectLoginError();

    void showVerifyByPhone();

    void updateSubtitleLogin(String login, boolean loginVisible);
}
