/*
 * Copies the main and system logcat buffers into two files on a repeating cycle. initialize
 * recreates both files, writes the header into the main file and queues restartTask. Each run of
 * that task waits for the interval, then appends recent logcat lines to any file still under the
 * size limit, clears logcat and queues itself again. The cycle stops when both files reach the
 * limit or when release clears running. canWrite returns false, so messages passed in through
 * FileTarget are never written here.
 */
package com.vk.log.internal.writable

import com.vk.log.internal.utils.FileManager
import com.vk.log.settings.LogcatSettings
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

/**
 * Simple logcat logs divert.
 * - Periodically dumps logcat's main and system buffers and appends them to two files
 * - Clears all logcat's buffers
 * This functionality useful for in-application capturing of logs.
 *
 */
internal class LogcatFileWritable(
    manager: FileManager,
    private val logcatSettings: LogcatSettings
) : FileWritable(manager) {
    private lateinit var fileMain: File
    private lateinit var fileSystem: File
    private var running = false
    /**
     * Uses java.lang.Object because Kotlin's Any has no wait or notify; release uses it to wake
     * the waiting task early.
     */
    private val lock2 = java.lang.Object()
    /**
     * Per-file text buffers, sized from settings and emptied after each cycle.
     */
    private val mainBuffer = StringBuilder(logcatSettings.bufferSize)
    private val systemBuffer = StringBuilder(logcatSettings.bufferSize)
    override fun initialize() {
        fileMain = File(File("$basePath-main.log").toURI())
        fileSystem = File(File("$basePath-system.log").toURI())
        if (!running) {
            running = true
            // first of all recreate current log files
            executor.execute {
                mainBuffer.setLength(0)
                // Each step runs only if the one before it succeeded, so if either file cannot be
                // recreated the cycle never starts.
                if (fileManager!!.recreateFile(fileMain)) {
                    val headerCopy = settings.header.build()
                    fileManager!!.appendToFile(headerCopy, fileMain)
                    if (fileManager!!.recreateFile(fileSystem)) {
                        executor.execute(restartTask)
                    }
                }
            }
        }
    }

    private val restartTask: Runnable = Runnable {
        try {
            synchronized(lock2) {
                // wait first of all to accumulate logs
                lock2.wait(logcatSettings.intervalMs)
                val mainDump = dumpLogIfSmall(fileMain, mainBuffer, "main")
                val systemDump = dumpLogIfSmall(fileSystem, systemBuffer, "system")
                // The task is queued again only while at least one file is under maxFileSize.
                if (mainDump || systemDump) {
                    if (running) {
                        // possibly release was already called
                        runCommand(null, arrayOf("logcat", "-c"))
                        mainBuffer.setLength(0)
                        systemBuffer.setLength(0)
                        executor.execute(restartTask)
                    }
                }
            }
        } catch (ignore: Exception) {
            // ignore here
        }
    }

    override fun release() {
        if (running) {
            synchronized(lock2) {
                if (running) {
                    // running is cleared under lock2 before notify, so the woken task sees false
                    // and does not queue itself again.
                    running = false
                    lock2.notify()
                }
                try {
                    if (!executor.isTerminated) {
                        // Waits at most 500 ms for the executor to finish.
                        executor.awaitTermination(500, TimeUnit.MILLISECONDS)
                    }
                } catch (ignore: Exception) {
                    // ignore here
                }
            }
        }
    }

    private fun dumpLogIfSmall(
        file: File,
        buffer: StringBuilder?,
        type: String,
    ): Boolean {
        val size = file.length()
        // For example, with maxFileSize 1000 a 1200-byte file gets no dump and the method returns
        // false.
        val smallEnough = size < logcatSettings.maxFileSize
        if (smallEnough) {
            var storeIBuffer: StringBuilder? = buffer
            storeIBuffer = storeIBuffer ?: StringBuilder()
            storeIBuffer.append("\n")
            val linesCount: Int = logcatSettings.linesCount
            val linesCountStr = linesCount.toString()
            // Asks logcat for the last linesCount lines of the given buffer in time format; logcat
            // then exits.
            val command: Array<String> = arrayOf(
                "logcat",
                "-t",
                linesCountStr,
                "-b",
                type,
                "-v",
                "time",
                "brief",
            )
            runCommand(storeIBuffer, command)
            fileManager!!.appendToFile(buffer, file)
        }
        return smallEnough
    }

    private fun runCommand(
        buffer: StringBuilder?,
        processCommand: Array<String>,
    ) {
        if (processCommand.isEmpty()) return
        var process: Process? = null
        var bufferedReader: BufferedReader? = null
        try {
            // Error output is merged into standard output, so error text is read and stored like
            // log lines.
            process = ProcessBuilder().command(*processCommand).redirectErrorStream(true).start()
            bufferedReader =
                BufferedReader(InputStreamReader(process.inputStream), logcatSettings.bufferSize)
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                buffer !!.append(line).append("\n")
                line = bufferedReader.readLine()
            }
        } catch (ignore: Exception) {
            // ignored
        } finally {
            process?.destroy()
            fileManager!!.closeStream(bufferedReader)
        }
    }

    override fun canWrite(): Boolean {
        return false
    }

    override fun writeImpl(msg: String, flush: Boolean) {
        // do nothing
    }
}
