// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException

/**
 * Runs the inner call; on a captcha (14) or validation (17) answer asks the manager's validation
 * handler, one request at a time under [validationLock], and retries with its answer.
 */
class ValidationHandlerChainCall<T>(
    manager: VKApiManager,
    retryLimit: Int,
    private val chainCall: ChainCall<T>,
    private val validationLock: Any
) : RetryChainCall<T>(manager, retryLimit) {

    override fun call(args: ChainArgs): T {
        var attempt = 0
        while (true) {
            try {
                return chainCall.call(args)
            } catch (e: VKApiExecutionException) {
                val handler = manager.validationHandler
                if ((e.code != 14 && e.code != 17) || handler == null || attempt >= retryLimit) throw e
                val handled = synchronized(validationLock) { handler(e, args) }
                if (!handled) throw e
            }
            attempt++
        }
    }
}
