/*
 * Runnable that writes one user's account data into the account manager repository. The user id
 * comes from token, while the access token, expiry and creation time come from the constructor
 * arguments. The secret is stored as null.
 */
package com.vk.auth.main

import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.exchangetoken.ExchangeTokenRepositoryImpl
import com.vk.auth.internal.AuthLibBridge
import com.vk.core.extensions.emptyToNull
import com.vk.superapp.api.dto.account.ProfileShortInfo

class VkClientAuthLibUpdateAccountRunnable(private val token: VKAccessToken, private val info: ProfileShortInfo, private val accessToken: String, private val expiresInSec: Int, private val createdMs: Long) : Runnable {

    /**
     * Does nothing when no account manager repository is configured. The exchange token comes from
     * the exchange token repository when non-empty, else from the account data already stored,
     * else it is empty. The cast throws for another repository implementation.
     */
    override fun run() {
        val accountRepository = VkClientAuthLib.authModel.accountManagerRepository
        val exchangeTokenRepository = AuthLibBridge.exchangeTokenRepository
        val repository = VkClientAuthLib.authModel.accountManagerRepository
        if (repository != null) {
            val userId = token.userId
            val fullName = info.fullName ?: ""
            val userId1 = token.userId
            val exchange : String = (exchangeTokenRepository as ExchangeTokenRepositoryImpl?)?.getExchangeTokenById(userId1).emptyToNull()
                ?: accountRepository?.getAccountData(userId1)?.exchangeToken ?: ""
            repository.updateData(AccountManagerData(userId, fullName, accessToken, null, expiresInSec, null, createdMs, 0, exchange))
        }
    }
}
