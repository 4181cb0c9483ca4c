/*
 * A function object with a companion instance that calls onValidatePhoneError on the AuthCallback
 * it is given.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal class ValidatePhoneErrorReference : (AuthCallback) -> Unit {

    companion object {
        val instance = ValidatePhoneErrorReference()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onValidatePhoneError()
    }

}
