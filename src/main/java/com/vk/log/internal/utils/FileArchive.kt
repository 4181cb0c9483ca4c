/*
 * Holds the archive file's location under settings.dir and provides a helper that flattens a list
 * of paths into the regular files they contain.
 */
package com.vk.log.internal.utils

import com.vk.log.settings.FileSettings
import java.io.File

internal class FileArchive(
    val settings: FileSettings,
    val fileManager: FileManager,
    val callback: Callback
) {

    private val archiveFile = File(settings.dir + File.separator + settings.archiveName)

    interface Callback {

    }

    companion object {
        /**
         * Recurses into directories and skips paths that do not exist. A null directory listing
         * counts as empty, and each returned file has its executable flag cleared.
         */
        fun collectFiles(list: List<File>): ArrayList<File> {
            val files = arrayListOf<File>()
            list.forEach {
                if (it.exists()) {
                    if (it.isDirectory) {
                        files.addAll(collectFiles(it.listFiles()?.toList().orEmpty()))
                    } else {
                        it.setExecutable(false)
                        files.add(it)
                    }
                }
            }
            return files
        }
    }
}
