/*
 * A function object with a reusable companion instance that calls onRestoreBannedUserError on the
 * AuthCallback it receives.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback

internal class RestoreBannedUserErrorReference : (AuthCallback) -> Unit {

    companion object {
        val instance = RestoreBannedUserErrorReference()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onRestoreBannedUserError()
    }

}
