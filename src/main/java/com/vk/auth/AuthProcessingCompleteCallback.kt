/*
 * A completion callback for async auth processing whose onComplete ignores the notification
 * entirely.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallbackAsync

internal class AuthProcessingCompleteCallback : AuthCallbackAsync.OnAuthProcessingCallback {

    override fun onComplete() {
        // Do nothing
    }

}
