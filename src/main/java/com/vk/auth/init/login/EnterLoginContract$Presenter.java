/*
 * Presenter contract for the login entry screen. It receives the typed login and the clicks for
 * login, sign-up, logo, restore and an OAuth service.
 */
package com.vk.auth.init.login;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.oauth.VkOAuthService;

public interface EnterLoginContract$Presenter extends AuthPresenter<EnterLoginContract$View> {
    boolean isTestAnonToggleEnabled();

    void onLoginClicked();

    void onLogoClick();

    void onOauthClick(VkOAuthService vkOAuthService);

    void onRestoreOpen();

    void onSignUpClicked();

    void setLogin(String login);
}
