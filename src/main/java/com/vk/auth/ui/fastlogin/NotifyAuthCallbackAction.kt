/*
 * A callback that delivers the auth result fixed at construction to each AuthCallback it receives.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback

class NotifyAuthCallbackAction(val result: AuthResult) : Function1<AuthCallback, Unit> {

    override fun invoke(callback: AuthCallback) {
        callback.onAuth(result)
    }
}
