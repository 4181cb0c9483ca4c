/*
 * Converts lists of stored account records into lists of VKAccessToken, copying the user id,
 * token, secret, expiry and creation time one field at a time; the result keeps the input's order
 * and size.
 */
package com.vk.auth.multiaccount

import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.VkAuthSyncManager

internal fun List<VkAuthSyncManager.AuthDataInternal>.asVKAccessToken() = this.map {
        VKAccessToken(
            userId = it.userId,
            token = it.accessToken,
            secret = it.secret,
            expiresInSec = it.expiresInSec,
            createdMs = it.createdMs,
        )
}

/**
 * Same mapping for account-manager records, whose user id field is uid.
 */
internal fun List<AccountManagerData>.toVKAccessTokenAccountManager() = this.map {
        VKAccessToken(
            userId = it.uid,
            token = it.accessToken,
            secret = it.secret,
            expiresInSec = it.expiresInSec,
            createdMs = it.createdMs,
        )
}
