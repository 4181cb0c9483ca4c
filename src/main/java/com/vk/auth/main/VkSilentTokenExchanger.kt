package com.vk.auth.main

import com.vk.silentauth.SilentAuthInfo

/**
 * Exchanges a VK silent token for an access token on the app's own backend. Called off the main
 * thread, so it may block.
 */
interface VkSilentTokenExchanger {

    fun exchangeSilentToken(user: SilentAuthInfo, source: SilentAuthSource): Result

    sealed class Result {
        class Success(val accessToken: String, val userId: Long) : Result()

        class Error(val error: Throwable? = null, val message: String?, val canRetry: Boolean) : Result()
    }
}
