/*
 * A function object, reachable through a companion instance, that calls onAdditionalSignUpError on
 * whichever AuthCallback it receives.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal class AdditionalSignUpErrorReference : (AuthCallback) -> Unit {

    companion object {
        val instance = AdditionalSignUpErrorReference()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onAdditionalSignUpError()
    }

}
