/*
 * Checks a silent token against the OAuth host's check_silent_token endpoint, sending the token,
 * uuid, session id and the auth steps to skip, and converts the answer through the shared helper,
 * which may throw instead of returning a result.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.auth.api.models.AuthResult
import com.vk.core.extensions.join
import com.vk.superapp.api.internal.BaseAuthCommand
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer

internal class CheckSilentTokenRequest(
    oauthHost: String,
    appId: Int,
    silentToken: String,
    uuid: String,
    sid: String?,
    private val authState: VkAuthState,
) : BaseAuthCommand(
    "https://$oauthHost/check_silent_token",
    appId,
    true
) {
    init {
        addParam("token", silentToken)
        addParam("uuid", uuid)
        // The apiValue of every step already in authState is joined into one value.
        addParam("skip", authState.steps.map { it.apiValue }.join())
        addParam("sid", sid)
    }

    override fun onAuthResponse(answer: AuthAnswer): AuthResult {
        return AuthCommandHelper.toAuthResultOrThrow(
            answer = answer,
            authState = authState
        )
    }
}
