/*
 * A presenter over DefaultAuthView that overrides only its auth screen, returning the fixed code
 * 15.
 */
package com.vk.auth.oauth.ui;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.base.DefaultAuthView;

public final class EsiaAlreadyBoundPresenter extends BaseAuthPresenter<DefaultAuthView> {
    @Override
    public final int getAuthScreen$enumunboxing$() {
        return 15;
    }
}
