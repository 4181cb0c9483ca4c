// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiManager

/**
 * One link of a call chain: a wrapper (retry, validation...) or the call itself.
 */
abstract class ChainCall<T>(val manager: VKApiManager) {
    abstract fun call(args: ChainArgs): T
}
