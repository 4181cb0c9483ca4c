package com.vk.log.settings

/**
 * Ring file logging: up to [chunksCount] files of about [chunkSize] bytes each.
 */
data class ChunkSettings(
    val chunkSize: Long = 1024L * 1024,
    val chunksCount: Int = 5
)
