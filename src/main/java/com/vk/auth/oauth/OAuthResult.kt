/*
 * Sealed set of outcomes an OAuth step can produce: silent-auth info, an authorization code with
 * its redirect, client and state data, an access token, an error, or a redirect action carrying
 * raw status bytes.
 */
package com.vk.auth.oauth

import com.vk.silentauth.SilentAuthInfo

internal sealed class OAuthResult {

    class SuccessSilentInfo(val silentAuthInfo: SilentAuthInfo?) : OAuthResult()

    class SuccessAuthCode(
        val authCode: String,
        val redirectUri: String?,
        val clientId: String,
        val state: String?
    ) : OAuthResult() {
        val deviceId: String? = null
    }

    class SuccessAccessToken : OAuthResult()

    class Error(val errorMessage: String? = null) : OAuthResult()

    data class HandleRedirectAction(val status: ByteArray? = null) : OAuthResult() {

        /**
         * Compares status by array contents, because the generated data-class equals would compare
         * a ByteArray by reference; two null statuses count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HandleRedirectAction) return false

            if (status != null) {
                if (other.status == null) return false
                if (!status.contentEquals(other.status)) return false
            } else if (other.status != null) return false

            return true
        }

        /**
         * Hashes the array contents to stay consistent with equals; a null status hashes to 0.
         */
        override fun hashCode(): Int {
            return status?.contentHashCode() ?: 0
        }
    }
}
