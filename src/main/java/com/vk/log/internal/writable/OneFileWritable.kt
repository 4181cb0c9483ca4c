/*
 * Keeps one append-mode stream open on the file at basePath. openFile creates the file, writes the
 * settings header, closes any old stream and opens a new one, all under lock. writeImpl reopens
 * first when the stream is missing or the file was deleted, then writes either on the caller's
 * thread or through the executor, each write taking the same lock.
 */
package com.vk.log.internal.writable

import com.vk.log.internal.utils.FileManager
import java.io.File
import java.io.FileOutputStream

/**
 * Data сollector implementation for one file
 */

internal class OneFileWritable(manager: FileManager) : FileWritable(manager) {

    private var stream: FileOutputStream? = null
    private var file: File? = null
    private val writeHeader: Boolean = true
    override fun canWrite(): Boolean = stream != null

    override fun initialize() {
        openFile()
    }

    override fun release() {
        stream?.flush()
        stream?.close()
    }

    fun openFile() {
        synchronized(lock) {
            // On the first call file is null, so only the missing stream triggers opening; later,
            // a deleted file also forces a reopen.
            if (stream == null || (file != null && !file.let { it!!.exists() })) {
                val newFile = File(basePath)
                this.file = newFile
                fileManager.createFile(newFile)
                if (writeHeader) {
                    val builder = settings.header.build()
                    fileManager.appendToFile(builder, newFile)
                }
                stream?.let { fileManager.closeStream(it) }
                // If opening fails, stream stays null, so canWrite returns false and the next
                // writeImpl tries again.
                stream = try {
                    FileOutputStream(newFile, true)
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    override fun writeImpl(msg: String, sync: Boolean) {
        if (file?.exists() == false || stream == null) {
            openFile()
        }

        if (sync) {
            synchronized(lock) {
                fileManager.writeStream(stream, msg)
            }
        } else {
            executor.execute {
                synchronized(lock) {
                    fileManager.writeStream(stream, msg)
                }
            }
        }
    }
}
