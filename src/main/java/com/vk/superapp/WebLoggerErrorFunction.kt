/*
 * Adapts a WebLogger to a Throwable consumer, logging each error through e.
 */
package com.vk.superapp

import com.vk.superapp.core.utils.WebLogger

class WebLoggerErrorFunction(private val logger: WebLogger) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logger.e(it)
    }
}
