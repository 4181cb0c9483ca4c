/*
 * View contract for login entry. It sets the login and the OAuth service list, shows or hides
 * input errors, and opens dialogs.
 */
package com.vk.auth.init.login;

import com.vk.auth.base.AuthView;
import com.vk.auth.oauth.VkOAuthService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EnterLoginContract$View extends AuthView {
    void hideIncorrectLogin();

    void setLogin(String login);

    void setOAuthServices(List<? extends VkOAuthService> services);

    void showIncorrectEmail();

    void showIncorrectPhone();

    void showLoginEmptyError();

    void showLoginKeyboard();

    void showNoAvailableValidateWaysErrorDialog();

    /**
     * The dialog reports the user's choice by invoking onConfirm or onDeny.
     */
    void showUserConfirmCredentialDialog(Function0<Unit> onConfirm, Function0<Unit> onDeny);
}
