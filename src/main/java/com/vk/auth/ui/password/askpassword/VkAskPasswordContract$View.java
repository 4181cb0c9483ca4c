/*
 * Display contract for the ask-password screen, adding progress, error, user and not-my-account
 * display to common API error handling.
 */
package com.vk.auth.ui.password.askpassword;

import com.vk.auth.base.CommonApiErrorView;

public interface VkAskPasswordContract$View extends CommonApiErrorView {
    void hideError();

    void hideProgress();

    void hideUser();

    void showError(String str);

    void showErrorToast(String str);

    void showNotMyAccount();

    void showProgress();

    void showUser(String str, String str2, String str3, boolean z);
}
