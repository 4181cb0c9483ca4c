/*
 * AuthCallback variant whose onAuthAsync gets a completion callback for the host to invoke once it
 * has processed the result.
 */
package com.vk.auth.main;

import com.vk.auth.api.models.AuthResult;

public interface AuthCallbackAsync extends AuthCallback {
    interface OnAuthProcessingCallback {
        void onComplete();
    }

    void onAuthAsync(AuthResult authResult, OnAuthProcessingCallback onAuthProcessingCallback);
}
