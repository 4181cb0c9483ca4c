package com.vk.log

/**
 * Where [L] sends its messages; several targets can be active at once, and NONE turns logging off.
 */
enum class LoggerOutputTarget {
    NONE,
    CONSOLE,
    FILE,
    FILE_REMOVAL,
    LOGCAT,
    CHUNK,
    EXTERNAL;

    companion object {
        @JvmStatic
        fun hasTarget(targets: List<LoggerOutputTarget>, target: LoggerOutputTarget): Boolean =
            targets.contains(target)
    }
}
