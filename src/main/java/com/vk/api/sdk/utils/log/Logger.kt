/*
 * Logging contract whose threshold level is resolved lazily, with levels ordered from most verbose
 * to silent.
 */
package com.vk.api.sdk.utils.log

interface Logger {
    val logLevel: kotlin.Lazy<LogLevel>

    fun log(level: LogLevel, msg: String?, throwable: Throwable?)

    /**
     * Filtering compares declaration order, so the numeric level falls as verbosity falls.
     */
    enum class LogLevel(val level: Int) {
        VERBOSE(4),
        DEBUG(3),
        WARNING(2),
        ERROR(1),
        NONE(0)
    }
}
