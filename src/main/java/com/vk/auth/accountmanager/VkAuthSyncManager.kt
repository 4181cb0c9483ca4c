/*
 * Copies in-memory auth sessions into the system account store. syncAccounts turns each
 * AuthDataInternal into AccountManagerData, adding that user's exchange token from the optional
 * exchange-token repository. It then writes every record through the optional account repository,
 * and a null repository skips its step. SyncWithInternalAction describes how a task is run, and
 * the comparator orders records by ordinal.
 */
package com.vk.auth.accountmanager

import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import java.util.concurrent.atomic.AtomicBoolean

class VkAuthSyncManager(
    private val accountRepository: AccountManagerRepository?,
    private val syncAction: SyncWithInternalAction?,
    private val sessionStatInteractor: SessionStatInteractor,
    private val exchangeTokenRepository: ExchangeTokenRepository?
) {

    fun interface SyncWithInternalAction {

        companion object {
            /**
             * Runs the task at once on the calling thread.
             */
            val defaultAction = SyncWithInternalAction { it.run() }
        }

        fun syncWithInternal(task: Runnable)
    }

    private val syncFlag: AtomicBoolean by lazy { AtomicBoolean(false) }

    fun syncAccounts(auths: List<AuthDataInternal>) {
        // All records are built before any write, so a throwing token lookup stops the sync before
        // anything is stored.
        val accountsData = auths.map {
            // A missing repository or token becomes an empty string, so the record never gets a
            // null exchange token.
            val exchangeToken = exchangeTokenRepository?.getExchangeTokenById(it.userId) ?: ""
            AccountManagerData(
                it.userId,
                it.username,
                it.accessToken,
                it.secret,
                it.expiresInSec,
                it.trustedHash,
                it.createdMs,
                it.ordinal,
                exchangeToken
            )
        }
        accountsData.forEach {
            accountRepository?.addAccountToAccountManager(it)
        }
    }

    class SyncAndGetActualAuthComparator : Comparator<AccountManagerData> {

        override fun compare(first: AccountManagerData, second: AccountManagerData): Int {
            // Ascending by ordinal, so ordinal 0 sorts before 2 and equal ordinals compare as 0.
            return compareValues(first.ordinal, second.ordinal)
        }
    }

    data class AuthDataInternal(
        val userId: UserId,
        val accessToken: String,
        val secret: String?,
        val username: String,
        val expiresInSec: Int,
        val createdMs: Long,
        val trustedHash: String? = null,
        val ordinal: Int = 0
    )
}
