/*
 * Wraps one AuthResult as an action that passes it to AuthCallback.onAuth when invoked.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback

class AuthCallbackAction(val authResult: AuthResult) : (AuthCallback) -> Unit {
    override fun invoke(callback: AuthCallback) {
        callback.onAuth(authResult)
    }
}
