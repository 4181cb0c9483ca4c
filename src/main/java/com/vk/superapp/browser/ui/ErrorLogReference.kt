/*
 * An error consumer that logs each throwable through the WebLogger instance it was given.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

class ErrorLogReference(private val logger: WebLogger) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        logger.e(t)
    }
}
