/*
 * Navigation the ask-password screen can request: restore, sign-up, login entry, closing dialogs.
 */
package com.vk.auth.ui.password.askpassword;

public interface VkAskPasswordContract$Router {
    void cancelDialogs();

    void finish();

    void openEnterLoginPassword();

    void openRestore();

    void openSignUp();
}
