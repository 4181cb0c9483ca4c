/*
 * Runs a wrapped API chain call and refreshes the access token first when a logged-in session's
 * token is missing or invalid. Some execution error codes, or an expired-token web auth error, set
 * the manager refresher's force flag and send the call through that refresher once more.
 */
package com.vk.api.external.chain

import com.vk.api.external.exceptions.VKWebAuthException
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.RetryChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException

/**
 * AccessToken refresh api call chain
 */
class AccessTokenRefreshChainCall<T>(
    /**
     * Will throw when exceed the limit
     */
    retryLimit: Int,
    /**
     * Used to obtain executor and refresher
     */
    private val apiManager: VKApiManager,
    /**
     * Actual api call
     */
    private val chainCall: ChainCall<T>
) : RetryChainCall<T>(apiManager, retryLimit) {

    override fun call(args: ChainArgs): T {
        // A negative limit fails before any request is sent.
        if (retryLimit < 0) {
            throw VKApiException("Can't refresh token due to retry limit. Limit = $retryLimit")
        }
        try {
            // Logged-out sessions and valid tokens go straight to the wrapped call without the
            // refresher.
            return if (apiManager.executor.isLoggedIn.not() || apiManager.executor.tokenContainsAndValid) {
                chainCall.call(args)
            } else {
                apiManager.accessTokenRefreshActionInternal.refresh(chainCall, args)
            }
        } catch (e: VKApiExecutionException) {
            when (e.code) {
                1117,
                -2147483647 -> {
                    // The -2147483647 code is handled only when one of its execute errors carries
                    // 1117; otherwise the original exception propagates.
                    if (e.code == -2147483647 && e.executeErrors?.any { it.code == 1117 } != true) throw e
                    apiManager.accessTokenRefreshActionInternal.forceRefresh = true
                    return apiManager.accessTokenRefreshActionInternal.refresh(chainCall, args)
                }
                else -> throw e
            }
        } catch (authException: VKWebAuthException) {
            // Only the access_token_expired error type forces a refresh; other auth errors are
            // rethrown.
            if (authException.errorType != "access_token_expired") throw authException
            apiManager.accessTokenRefreshActionInternal.forceRefresh = true
            return apiManager.accessTokenRefreshActionInternal.refresh(chainCall, args)
        }
    }
}
