/*
 * Wraps file creation, deletion and writing so that failures end in a logged message or a false
 * result rather than an exception. appendToFile opens, writes, flushes and closes its own stream
 * on each call. writeStream instead writes into a stream the caller keeps open and later passes to
 * closeStream. recreateFile is deleteFile followed by createFile, which leaves an empty file.
 */
package com.vk.log.internal.utils

import android.util.Log
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * File operations of the file loggers; write tasks run on [executor].
 */
class FileManager(val executor: ExecutorService = Executors.newSingleThreadExecutor()) {

    /** Creates the file and its parent folders if missing; true if the file exists afterwards. */
    fun createFile(file: File): Boolean {
        return try {
            file.parentFile?.mkdirs()
            // An existing file is kept untouched; if mkdirs failed, createNewFile throws and the
            // catch returns false.
            file.exists() || file.createNewFile()
        } catch (e: Exception) {
            Log.e(TAG, "can't create file " + file.path, e)
            false
        }
    }

    /** Deletes the file (if any) and creates it empty again. */
    fun recreateFile(file: File): Boolean {
        deleteFile(file)
        return createFile(file)
    }

    fun deleteFile(file: File): Boolean {
        return try {
            // A missing file counts as deleted, so recreateFile works on files that never existed.
            !file.exists() || file.delete()
        } catch (e: Exception) {
            false
        }
    }

    fun appendToFile(text: CharSequence?, file: File) {
        if (text == null) return
        if (!createFile(file)) return
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(file, true)
            stream.write(text.toString().toByteArray())
            stream.flush()
        } catch (e: Exception) {
            Log.e(TAG, "can't append to file " + file.path, e)
        } finally {
            closeStream(stream)
        }
    }

    fun writeStream(stream: OutputStream?, msg: String) {
        if (stream == null) return
        try {
            stream.write(msg.toByteArray())
        } catch (e: Exception) {
            Log.e(TAG, "can't write log", e)
        }
    }

    fun closeStream(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Exception) {
        }
    }

    private companion object {
        const val TAG = "FileManager"
    }
}
