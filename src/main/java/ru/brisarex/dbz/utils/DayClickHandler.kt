/*
 * Handles a tap on a calendar day by updating the shared interval list, so that each accepted tap
 * either opens a new interval or closes the open one.
 */
package ru.brisarex.dbz.utils

import androidx.compose.runtime.MutableState
import java.util.Calendar

class DayClickHandler(
    private val minTime: Long?,
    private val intervals: MutableState<List<Pair<Long?, Long?>>>,
) : (Long) -> Unit {

    override fun invoke(clickedDate: Long) {
        // Days before minTime, and days that isInsideInterval reports as already covered, are
        // ignored and leave the state unchanged.
        if (minTime != null && clickedDate < minTime) return
        val intervalsList = intervals.value.toMutableList()
        val clickedDateCalendar = Calendar.getInstance().apply { timeInMillis = clickedDate }
        if (isInsideInterval(clickedDateCalendar, intervalsList)) return

        // If last interval is not full or empty then that time click to make new start or end date
        var (start, end) = intervals.value.lastOrNull() ?: Pair(null, null)
        // A completed last interval is treated as if there were none, so the tap falls into the
        // first branch and starts a fresh (clickedDate, null).
        if (end != null) {
            start = null
            end = null
        }
        if (start == null && end == null || start != null && end != null) {
            intervalsList.remove(start to end)
            intervalsList.add(clickedDate to null)
        } else {
            // Closes the open interval with its ends in order, so an open (10, null) and a tap on
            // 5 become (5, 10).
            intervalsList.remove(start to end)
            intervalsList.add(
                Pair(
                    minOf(start ?: end!!, clickedDate),
                    maxOf(start ?: end!!, clickedDate)
                )
            )
        }
        // Writing back the copied list replaces the state value, so composables that read
        // intervals see the change.
        intervals.value = intervalsList


    }

}
