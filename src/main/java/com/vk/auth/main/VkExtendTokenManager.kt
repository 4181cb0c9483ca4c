/*
 * Holds state shared by the token-extension handlers: a lock, a volatile ready flag that the event
 * and error handlers reset to true, and the extension result types.
 */
package com.vk.auth.main

import java.util.concurrent.locks.ReentrantLock

object VkExtendTokenManager {

    @JvmField
    val lock = ReentrantLock()

    @Volatile
    @JvmField
    var isReady = true

    sealed class VkExtendResult(val accessToken: String, val expireTime: Long, val flags: Int) {
        /**
         * Takes flags before expireTime, unlike SuccessAuth and the base class.
         */
        class SuccessExtend(accessToken: String, flags: Int, expireTime: Long) :
            VkExtendResult(accessToken, expireTime, flags)

        class SuccessAuth(accessToken: String, expireTime: Long, flags: Int) :
            VkExtendResult(accessToken, expireTime, flags)
    }

    interface SilentTokenCallback
}
