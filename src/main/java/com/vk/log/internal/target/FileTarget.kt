/*
 * Formats each message into timestamped, tab-separated lines and passes them to a FileWritable.
 * The constructor sets the writable's settings, base path and executor before calling initialize,
 * so the writable is ready once the target exists. A writable whose canWrite returns false
 * receives nothing.
 */
package com.vk.log.internal.target

import com.vk.log.L
import com.vk.log.internal.writable.FileWritable
import com.vk.log.settings.FileSettings
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * LogTarget that writes logs through a [FileWritable]
 */
internal class FileTarget(
    settings: FileSettings,
    private val writable: FileWritable,
) : LogTarget() {
    /**
     * A per-thread builder and calendar let concurrent log calls build prefixes without sharing
     * mutable state.
     */
    private val stringBuilder: ThreadLocal<StringBuilder> = object : ThreadLocal<StringBuilder>() {
        override fun initialValue(): StringBuilder {
            return StringBuilder()
        }
    }
    private val calendar: ThreadLocal<Calendar> = object : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }
    private val lineSplitter = Regex("\n")

    init {
        writable.settings = settings
        // The base path is dir/appId/fileName, and writables add their own suffixes to it.
        writable.basePath = settings.dir + File.separator + settings.appId + File.separator + settings.fileName
        writable.executor = writable.fileManager!!.executor
        writable.initialize()
    }

    override fun log(type: L.LogType, tag: String, str: String?, flush: Boolean) {
        try {
            if (!writable.canWrite()) return
            val calendar = calendar.get()!!
            calendar.timeInMillis = System.currentTimeMillis()
            // Only the millisecond part of the current second, from 0 to 999.
            val millis = calendar.timeInMillis % 1000
            // Splits on newlines and drops trailing empty pieces, so "a\nb\n" gives two lines. A
            // null str throws here, the catch below discards it, and nothing is written.
            val strings =
                str!!.split(lineSplitter)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val logType = when (type) {
                L.LogType.v -> "V"
                L.LogType.d -> "D"
                L.LogType.i -> "I"
                L.LogType.w -> "W"
                L.LogType.e -> "E"
            }
            val stringBuilder = stringBuilder.get()!!
            stringBuilder.setLength(0)
            val date = String.format(
                Locale.getDefault(),
                "%02d.%02d.%d",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)
            )
            // Hour, minute and second are appended without padding, so 09:05:03 appears as 9:5:3.
            // The millis, level letter and tag follow, separated by tabs.
            val prefix = stringBuilder
                .append(date).append(" ")
                .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
                .append(calendar.get(Calendar.MINUTE)).append(":")
                .append(calendar.get(Calendar.SECOND)).append(":")
                .append("\t$millis")
                .append("\t$logType").append("\t$tag")
                .toString()
            // Every line of a multi-line message is written with the same prefix.
            strings.forEach { string ->
                writable.write(prefix, flush)
                writable.write(string, flush)
                writable.write("\n", flush)
            }
        } catch (ignore: Exception) {
        }

    }

    override fun release() {
        writable.release()
    }
}
