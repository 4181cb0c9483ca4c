/*
 * Renders one pager page as a month grid, mapping the page index to a month relative to today and
 * sending day taps to a DayClickHandler that works on the shared intervals.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import java.util.Calendar

class MonthPage(
    private val daySize: Dp,
    private val padding: Dp,
    private val intervals: MutableState<List<Pair<Long?, Long?>>>,
    private val heightModifier: Modifier,
    private val labelsHeight: Dp,
    private val minTime: Long?,
    private val pageCount: Int,
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        val monthCalendar = Calendar.getInstance()
        // The middle page, pageCount / 2, is the current month, so with pageCount 1200, page 601
        // shows next month and page 599 shows the previous one.
        monthCalendar.add(Calendar.MONTH, page - pageCount / 2)
        val monthCalendarTime = monthCalendar.timeInMillis
        // Reading intervals.value here makes this page recompose whenever the selection changes.
        MonthView(
            calendar = monthCalendar,
            daySize = daySize,
            padding = padding,
            intervals = intervals.value,
            onClick = DayClickHandler(minTime, intervals),
            modifier = heightModifier,
            labelsHeight = labelsHeight,
            minTime = minTime
        )
    }

}
