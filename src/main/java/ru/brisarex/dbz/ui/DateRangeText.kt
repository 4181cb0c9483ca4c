/*
 * Formats a pair of epoch-millisecond timestamps as a short day-range label, using the default
 * time zone and locale. Both ends go into Calendars. When year and month match, the month name is
 * written once after the day numbers. Otherwise each end gets its own day and month, and the year
 * is never printed.
 */
package ru.brisarex.dbz.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateRangeText : (Pair<Long, Long>) -> String {
    override fun invoke(dateRange: Pair<Long, Long>): String {
        val first = dateRange.first
        val second = dateRange.second
        val startCalendar = Calendar.getInstance().apply { timeInMillis = first }
        val endCalendar = Calendar.getInstance().apply { timeInMillis = second }
        // Month and year are both compared, so the same month in different years differs.
        val isSameMonth = startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] &&
            startCalendar[Calendar.MONTH] == endCalendar[Calendar.MONTH]
        return if (isSameMonth) {
            val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
            // The same day gives, with an English locale, "5 March". Different days in one month
            // give "5 - 12 March", with the month name taken from the start date.
            val endText =
                if (startCalendar[Calendar.DAY_OF_MONTH] == endCalendar[Calendar.DAY_OF_MONTH]) {
                    "${startCalendar[Calendar.DAY_OF_MONTH]} ${sdf.format(startCalendar.time)}"
                } else {
                    "${startCalendar[Calendar.DAY_OF_MONTH]} - ${endCalendar[Calendar.DAY_OF_MONTH]} ${sdf.format(startCalendar.time)}"
                }
            endText
        } else {
            // Across months or years both ends are formatted in full, for example "30 March - 2
            // April".
            val sdf = SimpleDateFormat("d MMMM", Locale.getDefault())
            "${sdf.format(startCalendar.time)} - ${sdf.format(endCalendar.time)}"
        }
    }
}
