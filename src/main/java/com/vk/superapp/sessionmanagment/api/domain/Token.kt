package com.vk.superapp.sessionmanagment.api.domain

/**
 * A token kept by a session.
 */
sealed class Token {
    abstract val value: String

    data class AccessToken(override val value: String) : Token() {
        companion object {
            /** An empty token, for a session that has none yet. */
            val DEFAULT: AccessToken = AccessToken("")
        }
    }
}
