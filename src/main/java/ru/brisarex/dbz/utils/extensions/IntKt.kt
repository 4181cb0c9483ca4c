/*
 * Formats integers for display: minutes become zero-padded hours and minutes (125 gives 02:05, and
 * negatives throw), and numbers are grouped by threes (1234567 gives 1 234 567).
 */
package ru.brisarex.dbz.utils.extensions

import java.util.Locale

fun Int.minutesToTimeText(): String {
    check(this >= 0) { "minutes should be >= 0" }
    val hours = this / 60
    val minutes = this - (hours * 60)
    return String.format(Locale.CANADA,"%02d", hours) + ":" + String.format(Locale.CANADA, "%02d", minutes)
}

fun Int.toBeautyNumber(): String {
    return this.toString().reversed().windowed(3, 3, true)
            .map { it.reversed() }
            .reversed()
            .joinToString(" ")
            .replace("[", "")
            .replace("]", "")
}
