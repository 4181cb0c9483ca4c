package com.vk.log

import com.vk.log.internal.utils.FileArchive
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zips every log file under the log directory into the archive file next to it, skipping the
 * archive itself. Returns the archive path and whether it was written.
 */
internal fun FileArchive.archive(): Pair<String, Boolean> {
    val dir = File(settings.dir)
    val archiveFile = File(settings.dir + File.separator + settings.archiveName)
    val success = try {
        val files = FileArchive.collectFiles(listOf(dir)).filter { it.absolutePath != archiveFile.absolutePath }
        fileManager.recreateFile(archiveFile)
        ZipOutputStream(FileOutputStream(archiveFile)).use { zip ->
            files.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        false
    }
    return archiveFile.absolutePath to success
}
