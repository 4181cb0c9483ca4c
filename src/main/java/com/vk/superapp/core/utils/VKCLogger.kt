/*
 * Prefixes messages with a fixed tag and hands them to WebLogger at debug, info, warning or error
 * level, but only while enabled is true.
 */
package com.vk.superapp.core.utils

public object VKCLogger {
    public var enabled: Boolean = true
    private const val PREFIX = "[VKC]"

    public fun d(message: String): Unit = runIfEnabled { logD(message) }
    internal fun i(message: String): Unit = runIfEnabled { logI(message) }
    internal fun w(message: String): Unit = runIfEnabled { logW(message) }

    /**
     * Unlike the other error overloads, this one calls WebLogger directly and passes no throwable.
     */
    public fun e(message: String): Unit = runIfEnabled { WebLogger.e("$PREFIX $message") }
    /**
     * Logs a fixed message together with the throwable.
     */
    @Suppress("UNUSED")
    public fun e(throwable: Throwable): Unit = runIfEnabled { logE("An error occurred", throwable) }
    public fun e(message: String, throwable: Throwable): Unit = runIfEnabled { logE(message, throwable) }

    private fun logD(message: String) {
        WebLogger.d(
            "$PREFIX $message"
        )
    }

    private fun logE(message: String, throwable: Throwable) {
        WebLogger.e(
            "$PREFIX $message",
            throwable
        )
    }

    private fun logI(message: String) {
        WebLogger.i(
            "$PREFIX $message"
        )
    }

    private fun logW(message: String) {
        WebLogger.w(
            "$PREFIX $message"
        )
    }

    /**
     * Checked on every call, so toggling enabled takes effect from the next message.
     */
    private fun runIfEnabled(block: () -> Unit): Unit = if (enabled) {
        block()
    } else Unit
}
