/*
 * View contract for the login-and-password screen, adding a login keyboard, an OAuth service list
 * and its visibility, a credential confirmation dialog with two callbacks, and an incorrect-login
 * error.
 */
package com.vk.auth.init.loginpass;

import com.vk.auth.base.LoginView;
import com.vk.auth.oauth.VkOAuthService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LoginPassView extends LoginView {
    void showLoginKeyboard();
    void setOAuthServices(List<? extends VkOAuthService> services);
    void setOAuthVisible(boolean toVisible);
    void showUserConfirmCredentialDialog(Function0<Unit> confirmAction, Function0<Unit> rejectAction);
    void showIncorrectLoginError();
}
