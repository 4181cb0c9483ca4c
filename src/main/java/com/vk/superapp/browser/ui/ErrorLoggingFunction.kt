/*
 * Sends each error it receives to the given `WebLogger`.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

class ErrorLoggingFunction(private val logger: WebLogger) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logger.e(e)
    }
}
