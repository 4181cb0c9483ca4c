package com.vk.superapp.api.states

import com.vk.api.sdk.auth.VKAuthParams

/**
 * Holds the arguments for an OAuth token request, with every value nullable except the revoke and
 * silentAuth flags.
 */
internal class VkGetOauthTokenArgs(
    val accessToken: String?,
    val version: String?,
    val clientId: Long?,
    val scope: String?,
    val redirectUri: String?,
    val state: String?,
    val display: String?,
    val responseType: String?,
    val groupId: Long?,
    val revoke: Boolean,
    val silentAuth: Boolean
) {
    companion object {
        /**
         * Factory for the VK UI flow that needs a non-null clientId. It defaults the redirect URI,
         * the android display and the token response type, and it always passes revoke as false.
         */
        fun createForVkUi(
            accessToken: String?,
            version: String?,
            clientId: Long,
            scope: String?,
            redirectUri: String = VKAuthParams.DEFAULT_REDIRECT_URL,
            state: String?,
            display: String = "android",
            responseType: String = "token",
            groupId: Long? = null,
            silentAuth: Boolean = false
        ): VkGetOauthTokenArgs = VkGetOauthTokenArgs(
            accessToken,
            version,
            clientId,
            scope,
            redirectUri,
            state,
            display,
            responseType,
            groupId,
            false,
            silentAuth
        )
    }
}
