/*
 * Completion action that only logs, at debug level, that the extended hash was sent.
 */
package com.vk.auth.main

import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.functions.Action

class ExtendedHashCompletedAction : Action {
    override fun run() {
        VKCLogger.d("[VkExtendTokenManager] sending extended hash completed successfully")
    }
}
