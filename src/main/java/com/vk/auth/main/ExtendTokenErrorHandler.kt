/*
 * Error handler that only sets VkExtendTokenManager.isReady back to true, whatever the Throwable.
 */
package com.vk.auth.main

class ExtendTokenErrorHandler(
    private val callback: VkExtendTokenManager.SilentTokenCallback
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        VkExtendTokenManager.isReady = true
    }
}
