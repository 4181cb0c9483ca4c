/*
 * Logs the message of any error it receives as an error line through VKCLogger.
 */
package com.vk.auth

import com.vk.superapp.core.utils.VKCLogger

object LogErrorAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        VKCLogger.e("Error in AuthHelper: ${error.message}")
    }
}
