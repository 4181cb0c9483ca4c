// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.utils.TokenExponentialBackoff

/**
 * Outermost link: refuses a call to [url] while its rate-limit backoff runs, starts the backoff on
 * a rate-limit answer (6 too many per second, 9 flood, 29 rate limit) and clears it on success.
 */
class InternalErrorChainCall<T>(
    manager: VKApiManager,
    private val url: String,
    private val backoff: TokenExponentialBackoff,
    private val chainCall: ChainCall<T>
) : ChainCall<T>(manager) {

    override fun call(args: ChainArgs): T {
        if (backoff.shouldWait(url)) {
            throw VKApiException("Rate limit reached for $url, retry in ${backoff.remainingMs(url)} ms")
        }
        try {
            val result = chainCall.call(args)
            backoff.reset(url)
            return result
        } catch (e: VKApiExecutionException) {
            if (e.code == 6 || e.code == 9 || e.code == 29) backoff.backoff(url)
            throw e
        }
    }
}
