// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import java.io.IOException

/**
 * Runs the inner call again on network failures and on the API's "too many requests per second"
 * (6) and "internal server error" (10) answers, up to retryLimit more times.
 */
class ErrorRetryChainCall<T>(retryLimit: Int, manager: VKApiManager, private val chainCall: ChainCall<T>) :
    RetryChainCall<T>(manager, retryLimit) {

    override fun call(args: ChainArgs): T {
        var attempt = 0
        while (true) {
            try {
                return chainCall.call(args)
            } catch (e: VKApiExecutionException) {
                if ((e.code != 6 && e.code != 10) || attempt >= retryLimit) throw e
            } catch (e: IOException) {
                if (attempt >= retryLimit) throw e
            }
            attempt++
            Thread.sleep(RETRY_DELAY_MS * attempt)
        }
    }

    companion object {
        private const val RETRY_DELAY_MS = 300L
    }
}
