// Stand-in for VK's Android SDK (com.vk.api.sdk.auth): the access token and how it is kept in a
// VKKeyValueStorage.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage
import com.vk.dto.common.id.UserId

class VKAccessToken(
    val userId: UserId,
    token: String,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long
) {
    val accessToken: String = token

    /** expiresInSec 0 means a token without expiry. */
    val isValid: Boolean
        get() = accessToken.isNotEmpty() &&
            (expiresInSec <= 0 || createdMs + expiresInSec * 1000L > System.currentTimeMillis())

    /**
     * This stub saves only the user id, token, secret, expiry and creation time, whereas VK's own
     * token also stores the email and phone it was issued with.
     */
    fun save(storage: VKKeyValueStorage) {
        storage.put(KEY_USER_ID, userId.value.toString())
        storage.put(KEY_ACCESS_TOKEN, accessToken)
        if (secret != null) storage.put(KEY_SECRET, secret) else storage.remove(KEY_SECRET)
        storage.put(KEY_EXPIRES_IN, expiresInSec.toString())
        storage.put(KEY_CREATED, createdMs.toString())
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_SECRET = "secret"
        private const val KEY_EXPIRES_IN = "expires_in"
        private const val KEY_CREATED = "created"

        @JvmStatic
        fun restore(storage: VKKeyValueStorage): VKAccessToken? {
            val token = storage.get(KEY_ACCESS_TOKEN) ?: return null
            return VKAccessToken(
                UserId(storage.get(KEY_USER_ID)?.toLongOrNull() ?: 0L),
                token,
                storage.get(KEY_SECRET),
                storage.get(KEY_EXPIRES_IN)?.toIntOrNull() ?: 0,
                storage.get(KEY_CREATED)?.toLongOrNull() ?: 0L
            )
        }

        @JvmStatic
        fun remove(storage: VKKeyValueStorage) {
            for (key in listOf(KEY_USER_ID, KEY_ACCESS_TOKEN, KEY_SECRET, KEY_EXPIRES_IN, KEY_CREATED)) storage.remove(key)
        }
    }
}
