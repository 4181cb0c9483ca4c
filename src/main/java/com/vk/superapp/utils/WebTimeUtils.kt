/*
 * Formats a timestamp given in seconds as a localized string of day of month, full month name and
 * year, and always includes the year.
 */
package com.vk.superapp.utils

import android.content.Context
import info.dombezzabot.client.R
import java.util.Calendar

internal object WebTimeUtils {
    /**
     * Each thread gets its own Calendar, created on that thread's first get.
     */
    @JvmField
    val CALENDAR: ThreadLocal<Calendar> = object : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }

    fun monthAndDataForceWithYear(context: Context, timestamp: Int): String {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val resources = context.resources
        // The seconds value is widened to Long before multiplying by 1000, so 2_000_000_000
        // becomes 2_000_000_000_000 ms without Int overflow.
        calendar.setTimeInMillis(timestamp * 1000L)
        val year = calendar.get(Calendar.YEAR)
        return resources.getString(
            R.string.date_format_day_month_year, calendar.get(Calendar.DAY_OF_MONTH),
            resources.getStringArray(R.array.vk_months_full)[Math.min(
                calendar.get(Calendar.MONTH),
                11
            )],
            year
        )
    }
}
