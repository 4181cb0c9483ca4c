/*
 * Declares a source of a custom View, plus a check of whether one can be provided.
 */
package com.vk.auth.oauth.ui;

import android.view.View;

public interface CustomOauthViewProvider {
    boolean checkCanBeProvided();
    
    View provide();
}
