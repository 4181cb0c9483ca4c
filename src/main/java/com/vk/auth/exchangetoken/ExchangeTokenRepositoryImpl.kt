/*
 * Keeps one exchange token per user in an in-memory ConcurrentHashMap, backed by an encrypted
 * key-value store, and can fetch a new token over the network. Reads check memory first, then the
 * persistent store, and copy a store hit back into memory. Writes go to both stores and, when
 * asked, into the user's account-manager record. The warm-up path takes credentials from the
 * matching authorized session, or else from the bridge's auth data. It then runs a login-data
 * command on a background observable with retries, records debug state and stores the token it
 * gets back.
 */
package com.vk.auth.exchangetoken

import android.content.Context
import com.google.android.gms.measurement.internal.zzae
import com.vk.api.sdk.VKCachedKeyValueStorage
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.accountmanager.AccountManagerRepositoryProxy
import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.auth.internal.AuthLibBridge
import com.vk.backoff.retryWithExponentialBackoff
import com.vk.core.extensions.subscribeSuccess
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.oauthrequests.AuthGetExchangeLoginDataCommand
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap
import superapp.SuperappBridgeRegistry

/**
 * Репозиторий для получения и хранения exchangeToken
 */
internal class ExchangeTokenRepositoryImpl constructor(
    val context: Context,
    accountManagerRepository: AccountManagerRepositoryProxy?
) : ExchangeTokenRepository {

    private var debugEnabled = false
    /**
     * Lambda providers make every call read the current auth data and session repository instead
     * of values captured at construction.
     */
    private val authDataProvider: () -> AuthData = { SuperappBridgeRegistry.getSuperappAuth().getAuth() }
    private val sessionRepositoryProvider: () -> SessionReadOnlyRepository = { AuthLibBridge.config.sessionRepository }
    private val accountManagerRepository: AccountManagerRepository? = accountManagerRepository
    private val requestFlag = true


    /**
     * First-level lookup keyed by user; filled by setExchangeToken and by store hits in
     * getExchangeTokenById.
     */
    private val exchangeTokenCache = ConcurrentHashMap<UserId, String>()
    private val cachedStorage: VKCachedKeyValueStorage =
        VKCachedKeyValueStorage(VkEncryptedKeyValueStorage(context))

    val debugStat: DebugStat = DebugStat()

    fun getExchangeTokenById(userId: UserId): String {
        val exchangeToken = exchangeTokenCache[userId] ?: cachedStorage.get(buildExchangeTokenKey(userId))
        if (exchangeToken != null) {
            exchangeTokenCache[userId] = exchangeToken
        }
        // A token found in neither store comes back as an empty string, never null.
        return exchangeToken ?: ""
    }

    /**
     * Falls back to a one-element list holding the bridge auth user when no authorized sessions
     * exist.
     */
    private fun getAuthorizedUserIds(): List<UserId> {
        return sessionRepositoryProvider()
            .getAuthorizedSessions()
            .map { it.userData.userId }
            .takeIf { it.isNotEmpty() }
            ?: listOf(authDataProvider().userId)
    }

    /**
     * Writes memory before persistent storage; the account record changes only if updateAccount is
     * set and a record already exists for this user.
     */
    fun setExchangeToken(
        userId: UserId,
        exchangeToken: String,
        updateAccount: Boolean
    ) {
        VKCLogger.d("EXCHANGE_TOKEN_REPOSITORY: Token set for id=$userId")
        exchangeTokenCache[userId] = exchangeToken
        cachedStorage.put(buildExchangeTokenKey(userId), exchangeToken)
        if (updateAccount) {
            val account = accountManagerRepository?.getAccountData(userId)
            if (account != null) {
                accountManagerRepository?.updateData(account.copy(exchangeToken = exchangeToken))
            }
        }
    }


    //region warnUp
    private fun warmUpExchangeToken(userId: UserId, builder: DebugStat.WarmUpStateBuilder) {
        // A matching authorized session takes priority over the bridge auth data as the credential
        // source.
        val authorized = sessionRepositoryProvider()
            .getAuthorizedSessions()
            .find { it.userData.userId == userId }

        var secret: String? = null
        val accessToken: String?
        val expiresInSec: Int
        val createdMs: Long
        if (authorized != null) {
            accessToken = authorized.token.value
            expiresInSec = authorized.token.expiresInSec
            createdMs = authorized.token.createdMs
        } else {
            accessToken = authDataProvider().accessToken
            // Without an access token from either source no request is made, so no token is
            // stored.
            if (accessToken.isNullOrEmpty()) {
                return
            }
            // Only the bridge path supplies a secret; on the session path it stays null.
            secret = authDataProvider().secret
            expiresInSec = authDataProvider().expiresInSec
            createdMs = authDataProvider().createdMs
        }

        val command = AuthGetExchangeLoginDataCommand(createdMs, accessToken, secret, expiresInSec, requestFlag)
        zzae.toBgObservable(command, SuperappApiCore.getApiManager(), "AuthGetExchangeLoginDataCommand")
            .doOnSubscribe {
                builder.state = builder.state.copy()
            }
            .switchMap { data ->
                builder.state = builder.state.copy()
                builder.state = builder.state.copy()
                debugStat.saveWarmUpState(builder.state)
                // A blank token becomes an error, so the backoff operator below re-runs the
                // request, up to 3 retries, instead of storing it.
                if (data.exchangeToken.isBlank()) Observable.error(
                    IllegalArgumentException(
                        "Exchange token is gone"
                    )
                )
                else Observable.just(data)
            }
            .retryWithExponentialBackoff(maxRetries = 3)
            .subscribeSuccess {
                // A successful token is written to memory, to the persistent store and to the
                // account-manager record.
                setExchangeToken(userId, it.exchangeToken, true)
            }

    }

    private companion object {
        /**
         * For a user whose id value is 42 the key is "exchangeToken42".
         */
        fun buildExchangeTokenKey(id: UserId) = "exchangeToken${id.value}"
    }

    internal class DebugStat {

        fun saveWarmUpState(warmUpState: WarmUpState) {
            // A later state for the same user replaces the earlier one.
            warmUpStates[warmUpState.userId] = warmUpState
        }

        /**
         * Created on first use, sized from the cache config.
         */
        private val warmUpStates by lazy {
            ConcurrentHashMap<UserId, WarmUpState>(
                AuthLibBridge.config.cacheConfig.initialCapacity
            )
        }

        data class WarmUpState(
            val userId: UserId,
            val exchangeTokenFromPreference: String?,
            val exchangeTokenFromDatabase: String?,
            val exchangeTokenFromAccountManager: String?,
            val exchangeTokenFromNetworkState: String? = null
        )

        /**
         * Starts with every token field null; warm-up code swaps state for updated copies.
         */
        class WarmUpStateBuilder(id: UserId) {
            var state = WarmUpState(id, null, null, null)
        }

        }
    //endregion

}
