/*
 * Runs a wrapped API chain call under an anonymous token and retries it up to retryLimit plus one
 * times. Before each attempt the refresher configures the token. Codes 1114 and 1116 update the
 * token and loop, and any other execution error propagates.
 */
package com.vk.api.external.chain

import com.vk.api.external.anonymous.AnonymousTokenRefresher
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.RetryChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException

/**
 * Anonymous token api call chain
 */
class AnonymousTokenChainCall<T>(
    /**
     * Will throw when exceed the limit
     */
    retryLimit: Int,
    /**
     * Used to create the anonymous token refresher
     */
    manager: VKApiManager,
    /**
     * Actual api call
     */
    private val chainCall: ChainCall<T>
) : RetryChainCall<T>(manager, retryLimit) {

    override fun call(args: ChainArgs): T {
        // The refresher is created on each call() and reused across that call's retry attempts.
        val refresher = AnonymousTokenRefresher(manager)
        if (retryLimit < 0) {
            throw VKApiException("Can't confirm token due to retry limit!")
        }

        // With retryLimit 2 the loop makes attempts 0, 1 and 2, three in total.
        for (tries in 0..retryLimit) {
            try {
                refresher.configureAnonymousToken()
                return chainCall.call(args)
            } catch (apiException: VKApiExecutionException) {
                when (apiException.code) {
                    1114 -> refresher.updateAnonymousToken(true, apiException)
                    1116 -> refresher.updateAnonymousToken(false, apiException)
                    else -> throw apiException
                }
            }
        }

        // Reached only after every attempt ended in code 1114 or 1116.
        throw VKApiException("Can't confirm token due to retry limit!")
    }
}
