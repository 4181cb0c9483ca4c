/*
 * Error callback that sends each Throwable to VKCLogger's error log.
 */
package com.vk.auth.main

import com.vk.superapp.core.utils.VKCLogger

object VkClientAuthLibErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        VKCLogger.e(error)
    }
}
