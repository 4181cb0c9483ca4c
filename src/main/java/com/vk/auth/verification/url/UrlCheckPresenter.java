/*
 * Presenter for the URL check step that keeps the auth state it was given and reports a fixed
 * screen value.
 */
package com.vk.auth.verification.url;

import com.vk.auth.base.AuthView;
import com.vk.auth.base.BaseAuthPresenter;
import com.vk.superapp.api.states.VkAuthState;

public final class UrlCheckPresenter extends BaseAuthPresenter<AuthView> {
    public final VkAuthState authState;

    public UrlCheckPresenter(VkAuthState vkAuthState) {
        this.authState = vkAuthState;
    }

    /**
     * Returns 7 for every instance, whatever authState holds.
     */
    @Override
    public final int getAuthScreen$enumunboxing$() {
        return 7;
    }
}
