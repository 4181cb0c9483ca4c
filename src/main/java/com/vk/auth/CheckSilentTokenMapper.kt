/*
 * Returns a copy of the AuthResult whose credentials come from the cause; the cause must be a
 * NeedCheckSilentTokenException, or the cast throws ClassCastException.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException

class CheckSilentTokenMapper(private val cause: Throwable) : (AuthResult) -> AuthResult {
    override fun invoke(result: AuthResult): AuthResult = result.copy(
        authCredentials = (cause as AuthException.NeedCheckSilentTokenException).authState.authCredentials
    )
}
