// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager

/**
 * A chain link that may run its inner call up to [retryLimit] more times.
 */
abstract class RetryChainCall<T>(manager: VKApiManager, val retryLimit: Int) : ChainCall<T>(manager)
