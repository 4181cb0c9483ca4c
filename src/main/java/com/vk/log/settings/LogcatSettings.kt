package com.vk.log.settings

/**
 * How the logcat dump works: read buffer size, pause between dumps, the size after which a dump
 * file stops growing, and how many lines each dump reads.
 */
data class LogcatSettings(
    val bufferSize: Int = 8192,
    val intervalMs: Long = 5000L,
    val maxFileSize: Long = 10L * 1024 * 1024,
    val linesCount: Int = 500
)
