package com.vk.superapp.bridges

import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.core.utils.WebLogger

interface SuperappAuthBridge {
    /**
     * Returns the current auth and user data, or empty data when there is no access token
     */
    fun getAuth(): AuthData {
        WebLogger.d("DefaultVkConnectAuthBridge.getAuth was called.")
        // With no access token this returns zeroed data: an empty token, the default user id and a
        // null secret.
        val accessToken = VkClientAuthLib.getAccessToken() ?: return AuthData(
            expiresInSec = 0,
            createdMs = 0,
            userId = UserId.DEFAULT,
            accessToken = "",
            secret = null
        )
        return accessToken.run {
            // Inside run, a bare accessToken would resolve to the outer local object, so
            // this.accessToken is needed to get the token string.
            AuthData(
                expiresInSec = expiresInSec,
                createdMs = createdMs,
                userId = userId,
                accessToken = this.accessToken,
                secret = secret
            )
        }
    }

    /**
     * Logs the user out with the current access token
     */
    fun logout(reason: LogoutReason) {
        // This only works when the implementation is a DefaultVkConnectAuthBridge; otherwise the
        // cast throws.
        val auth = getAuth()
        (this as DefaultVkConnectAuthBridge).logout(reason, auth.accessToken)
    }
}
