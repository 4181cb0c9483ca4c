package com.vk.auth.ui

import android.text.TextPaint

// TODO Support newlines
/**
 * Helper class let you check is text fits to max width
 */
object TextLineCounterHelper {

    @JvmStatic
    fun isTextFitsInLines(
        text: String,
        maxLines: Int,
        maxWidth: Float,
        paint: TextPaint,
    ): Boolean {
        // Whole text fits on one line, so no per-character measuring is needed.
        if (paint.measureText(text) <= maxWidth) return true

        val length = text.length
        var linesCount = 0
        var lineStart = 0
        for (i in 1..length) {
            val substring = text.substring(lineStart, i)
            if (paint.measureText(substring) >= maxWidth) {
                linesCount++
                // the overflowing character starts the next line
                lineStart = i - 1
            }
            // On the last character the final, partly filled line is counted too.
            if (i == text.length) linesCount++
        }
        // True when the counted lines do not exceed maxLines.
        return !(maxLines < linesCount)
    }
}
