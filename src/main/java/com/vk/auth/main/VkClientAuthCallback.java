/*
 * Extends AuthCallback with host-side events, namely external service auth, cancelled password
 * entry, a tertiary button click and logout, each annotated for the main thread.
 */
package com.vk.auth.main;

import androidx.annotation.MainThread;

import com.vk.auth.oauth.VkOAuthService;
import com.vk.superapp.bridges.LogoutReason;

public interface VkClientAuthCallback extends AuthCallback {
    @MainThread
    void onExternalServiceAuth(VkOAuthService service);
    @MainThread
    void onCancelEnterPassword();
    @MainThread
    void onTertiaryButtonClick();
    @MainThread
    void onLogout(LogoutReason reason);
}
