/*
 * View contract for the password entry screen. The presenter reads typed text through
 * passwordChangeEvents and pushes back button state, complexity feedback and validation errors.
 */
package com.vk.auth.enterpassword;

import com.vk.auth.base.AuthView;
import com.vk.rx.TextViewTextChangeEventObservable;

public interface EnterPasswordContract$View extends AuthView {
    TextViewTextChangeEventObservable passwordChangeEvents();

    void setButtonState(boolean enabled);

    void showNetworkError(String message);

    void showPasswordComplexityEmpty();

    void showPasswordComplexityError(String message);

    void showPasswordComplexityInvalid(String message);

    void showPasswordComplexityNormal(String message);

    void showPasswordComplexityOk();

    void showPasswordIsTooShortError(int minLength);

    void showPasswordsEqualityError();

    /**
     * Sets the password and its repeated copy in one call.
     */
    void updatePasswords(String password, String repeatedPassword);
}
