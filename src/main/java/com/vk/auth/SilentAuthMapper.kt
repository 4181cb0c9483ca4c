/*
 * Returns a copy of the AuthResult with credentials taken from the cause; the cause must be a
 * NeedSilentAuthException, or the cast fails.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException

class SilentAuthMapper(private val cause: Throwable) : (AuthResult) -> AuthResult {
    override fun invoke(result: AuthResult) = result.copy(
        authCredentials = (cause as AuthException.NeedSilentAuthException).credentials
    )
}
