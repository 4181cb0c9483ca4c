/*
 * Writes SDK log messages to Android logcat under one fixed tag, dropping any message less severe
 * than the configured threshold.
 */
package com.vk.api.sdk.utils.log

import android.util.Log

internal class DefaultApiLogger(override val logLevel: kotlin.Lazy<Logger.LogLevel>) : Logger {
    private val tag = "VKSdkApi"

    override fun log(level: Logger.LogLevel, msg: String?, throwable: Throwable?) {
        // Levels declared earlier are more verbose; drop messages below the configured one
        if (this.logLevel.value.ordinal > level.ordinal) return
        val tag = tag
        when (level) {
            Logger.LogLevel.VERBOSE -> Log.v(tag, msg, throwable)
            Logger.LogLevel.DEBUG -> Log.d(tag, msg, throwable)
            Logger.LogLevel.WARNING -> Log.w(tag, msg, throwable)
            Logger.LogLevel.ERROR -> Log.e(tag, msg, throwable)
            // NONE as a message level is accepted but writes nothing.
            Logger.LogLevel.NONE -> return
        }
    }
}
