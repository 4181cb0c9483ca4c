// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

/**
 * A request that runs itself with a manager (one or more calls) and gives its result.
 */
abstract class ApiCommand<Response> {

    fun execute(manager: VKApiManager): Response = onExecute(manager)

    abstract fun onExecute(manager: VKApiManager): Response
}
