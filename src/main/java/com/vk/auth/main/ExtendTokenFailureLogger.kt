/*
 * Error consumer that logs a failed extended-hash upload, with its Throwable, at error level.
 */
package com.vk.auth.main

import com.vk.superapp.core.utils.VKCLogger

object ExtendTokenFailureLogger : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        VKCLogger.e("[VkExtendTokenManager] sending extended hash failed", t)
    }
}
