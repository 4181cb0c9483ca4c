package com.vk.log.settings

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the text written at the top of a new log file.
 */
interface HeaderFileBuilder {
    fun build(): String

    /** Date, device and Android version, one per line, followed by [extra] lines. */
    open class DefaultHeaderFileBuilder(private val extra: List<String> = emptyList()) : HeaderFileBuilder {
        override fun build(): String {
            val sb = StringBuilder()
            sb.append("Date: ").append(SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(Date())).append("\n")
            sb.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n")
            sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n")
            extra.forEach { sb.append(it).append("\n") }
            return sb.append("\n").toString()
        }
    }
}
