/*
 * Fetches an anonymous access token and stores it in the API manager's configured provider, with
 * only one thread fetching at a time. configureAnonymousToken starts a fetch when the provider is
 * in use but has no token. updateAnonymousToken serialises fetches on the manager's shared barrier
 * lock and runs a TokenUpdateTask, which sends an AnonymousTokenRequest and writes the result back
 * into the provider.
 */
package com.vk.api.external.anonymous

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import java.util.concurrent.locks.ReentrantLock

internal class AnonymousTokenRefresher(
    private val apiManager: VKApiManager
) {

    fun configureAnonymousToken() {
        val provider = apiManager.config.anonymousTokenProvider.value

        // A null provider, a provider not in use, or one that already holds a non-empty token
        // skips the fetch.
        if (provider?.isUsed() == true && provider.token.isNullOrEmpty()) {
            updateAnonymousToken(false, null)
        }
    }

    fun updateAnonymousToken(
        withAccessToken: Boolean,
        exception: VKApiExecutionException?
    ) {
        val lock: ReentrantLock = apiManager.anonymousTokenGetterBarrier.lock
        try {
            if (lock.tryLock()) {
                TokenUpdateTask(withAccessToken, exception).invoke()
            } else {
                // Another thread is already refreshing the token: wait for it instead of refreshing again
                lock.lock()
            }
        } finally {
            // Runs on both branches, since each one ends up holding the lock, and also releases it
            // when the task throws.
            lock.unlock()
        }
    }

    private inner class TokenUpdateTask(
        private val withAccessToken: Boolean,
        private val exception: VKApiExecutionException?
    ) {

        fun invoke() {
            val config = apiManager.config
            val tokenCommand = AnonymousTokenRequest(
                withAccessToken,
                apiManager,
                exception
            )

            try {
                val token = tokenCommand.onExecute(apiManager) as String
                if (token.isEmpty()) {
                    if (exception != null) {
                        throw exception
                    }
                } else {
                    config.anonymousTokenProvider.value?.token = token
                    config.anonymousTokenProvider.value?.signTokenAndSet()
                }
            } catch (ex: Exception) {
                // When no exception was passed in, any failure is swallowed, including a failed
                // cast of the result to String. Otherwise the caller gets the passed-in exception
                // instead of the new one.
                if (exception != null) {
                    throw exception
                }
            }
        }
    }
}
