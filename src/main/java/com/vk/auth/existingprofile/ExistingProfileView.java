/*
 * Login view that can show an incorrect-login error with a message and hide it again.
 */
package com.vk.auth.existingprofile;

import com.vk.auth.base.LoginView;

public interface ExistingProfileView extends LoginView {
    void hideIncorrectLoginError();

    void showIncorrectLoginError(String message);
}
