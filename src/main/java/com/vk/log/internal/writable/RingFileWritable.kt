/*
 * Keeps logs in a ring of chunk files, writing each message to the open chunk. Once the characters
 * counted for that chunk reach chunkSize, the next chunk is cleared, given the header and opened.
 * index, written and stream are shared between the writing thread and release, so every change to
 * them happens under lock.
 */
package com.vk.log.internal.writable

import com.vk.log.internal.utils.FileManager
import com.vk.log.settings.ChunkSettings
import java.io.File
import java.io.FileOutputStream

/**
 * Writes logs into a ring of files "basePath.0" .. "basePath.(n-1)": when the current file passes
 * the chunk size, writing moves to the next one, which is emptied first.
 */
internal class RingFileWritable(
    manager: FileManager,
    private val chunkSettings: ChunkSettings
) : FileWritable(manager) {
    private var index = 0
    private var written = 0L
    private var stream: FileOutputStream? = null

    private fun chunkFile(i: Int) = File("$basePath.$i")

    override fun initialize() {
        synchronized(lock) { open(0, true) }
    }

    private fun open(i: Int, clear: Boolean) {
        fileManager.closeStream(stream)
        index = i
        val file = chunkFile(i)
        if (clear) fileManager.recreateFile(file) else fileManager.createFile(file)
        fileManager.appendToFile(settings.header.build(), file)
        // The header counts toward the chunk, so written starts at the file length.
        written = file.length()
        stream = try {
            FileOutputStream(file, true)
        } catch (e: Throwable) {
            null
        }
    }

    override fun canWrite(): Boolean = stream != null

    override fun writeImpl(msg: String, flush: Boolean) {
        val task = Runnable {
            synchronized(lock) {
                if (written >= chunkSettings.chunkSize) {
                    // With chunksCount 3 and index 2, (2+1)%3 gives 0, so the oldest chunk is
                    // overwritten; coerceAtLeast keeps a count of 0 from dividing by zero.
                    open((index + 1) % chunkSettings.chunksCount.coerceAtLeast(1), true)
                }
                fileManager.writeStream(stream, msg)
                written += msg.length
            }
        }
        if (flush) task.run() else executor.execute(task)
    }

    override fun release() {
        synchronized(lock) {
            stream?.flush()
            fileManager.closeStream(stream)
            stream = null
        }
    }
}
