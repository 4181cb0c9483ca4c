package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager

/**
 * A chain link that may run its inner call up to [retryLimit] more times.
 */
abstract class RetryChainCall<T>(manager: VKApiManager, val retryLimit: Int) : ChainCall<T>(manager)
