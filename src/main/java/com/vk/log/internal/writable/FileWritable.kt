/*
 * Base class for file-writing workers. FileTarget sets settings, basePath and executor, then calls
 * initialize, and sends every write through write, which wraps writeImpl.
 */
package com.vk.log.internal.writable

import android.util.Log
import com.vk.log.internal.utils.FileManager
import com.vk.log.settings.FileSettings
import java.util.concurrent.ExecutorService

/**
 * Worker abstraction whose responsibility is to write logs to files
 */
internal abstract class FileWritable(val fileManager: FileManager) {
    lateinit var settings: FileSettings
    lateinit var executor: ExecutorService
    var basePath: String = ""
        set(value) {
            field = value
        }
    val lock = Any()
    abstract fun initialize()
    abstract fun canWrite(): Boolean
    abstract fun writeImpl(msg: String, flush: Boolean)
    /**
     * Errors from writeImpl are logged and swallowed. An InterruptedException restores the
     * thread's interrupt flag so callers can still see it.
     */
    fun write(msg: String, flush: Boolean) {
        try {
            writeImpl(msg, flush)
        } catch (e: Throwable) {
            Log.e("FileWritable", "File writable error", e)
            if (e is InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    abstract fun release()
}
