/*
 * A function object with a companion instance that calls onEmailSignUpError on the AuthCallback
 * passed to it.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal class EmailSignUpErrorReference : (AuthCallback) -> Unit {

    companion object {
        val instance = EmailSignUpErrorReference()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onEmailSignUpError()
    }

}
