/*
 * Holds one stored account: user id, name, tokens, secret, expiry, trusted hash, creation time and
 * ordinal. equals compares all nine fields. hashCode mixes the same nine fields, so equal objects
 * always get equal hashes.
 */
package com.vk.auth.accountmanager

import com.vk.auth.AuthRequestUtils
import com.vk.dto.common.id.UserId

data class AccountManagerData(
    val uid: UserId,
    val username: String,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int,
    val trustedHash: String?,
    val createdMs: Long,
    val ordinal: Int,
    val exchangeToken: String,
) {

    companion object {
        private val DEFAULT =
            AccountManagerData(
                uid = UserId.DEFAULT,
                username = "",
                accessToken = "",
                secret = null,
                expiresInSec = 0,
                trustedHash = null,
                createdMs = 0,
                ordinal = 0,
                exchangeToken = ""
            )
    }

    override fun hashCode(): Int {
        // Each step adds one field's hash to the running value and multiplies by 31.
        var result = 31 * uid.hashCode()
        result = AuthRequestUtils.combineHash(result, username)
        result = AuthRequestUtils.combineHash(result, accessToken)
        // A null secret hashes like an empty one, although equals tells them apart. That is
        // allowed, because only equal objects must share a hash. trustedHash at 119 works the same
        // way.
        result = AuthRequestUtils.combineHash(result, secret.orEmpty())
        result = 31 * (result + expiresInSec)
        result = 31 * (result + trustedHash.orEmpty().hashCode())
        // Folds the 64-bit time into 32 bits by xor-ing its high and low halves. Example:
        // createdMs = 1L shl 32 gives 1.
        result = 31 * (result + (createdMs xor (createdMs ushr 32)).toInt())
        result = 31 * (result + ordinal)
        // The last field is added without a final multiply by 31.
        result = result + exchangeToken.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Same reference is a quick match before the field-by-field checks.
        if (this === other) return true
        if (other !is AccountManagerData) return false

        if (uid != other.uid) return false
        if (username != other.username) return false
        if (accessToken != other.accessToken) return false
        if (secret != other.secret) return false
        if (expiresInSec != other.expiresInSec) return false
        if (trustedHash != other.trustedHash) return false
        if (createdMs != other.createdMs) return false
        if (ordinal != other.ordinal) return false
        if (exchangeToken != other.exchangeToken) return false

        return true
    }
}
