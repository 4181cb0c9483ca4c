/*
 * Wraps one file and an append-mode output stream to it, and creates both when constructed.
 */
package com.vk.log.internal.writable

import com.vk.log.internal.utils.FileManager
import java.io.File
import java.io.FileOutputStream

/**
 * Wrapper around [File] and [FileOutputStream]
 */
internal class FileChunk(filePath: String, private val index: Int, val fileManager: FileManager) {
    private val file = File(filePath)
    private var stream: FileOutputStream? = null


    init {
        createChunk()
    }

    /**
     * If the file is missing, it is recreated through the FileManager and any old stream is closed
     * and replaced. An existing file only gets a stream if none is open yet. A failed open leaves
     * stream null.
     */
    fun createChunk() {
        if (!file.exists()) {
            fileManager.createFile(file)
            stream?.let { fileManager.closeStream(it) }
            stream = try {
                FileOutputStream(file, true)
            } catch (th: Throwable) {
                null
            }
        } else if (stream == null) {
            stream = try {
                FileOutputStream(file, true)
            } catch (th: Throwable) {
                null
            }
        }
    }
}
