/*
 * A function object with a reusable companion instance that calls onRestoreDeactivatedUserError on
 * the AuthCallback it receives.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal class RestoreDeactivatedUserErrorReference : (AuthCallback) -> Unit {

    companion object {
        val instance = RestoreDeactivatedUserErrorReference()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onRestoreDeactivatedUserError()
    }

}
