/*
 * Draws one row of a year picker list as three equal-width YearView cells of consecutive years,
 * each marked selected when it equals selectedYear and past when below currentYear.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Calendar

/**
 * Rows are counted from the list centre: with pageCount 10 and calendar year 2024, index 5 covers
 * 2023–2025, index 4 starts at 2020 and index 6 at 2026.
 */
@Composable
internal fun LazyItemScope.SelectYearRow(
    index: Int,
    calendar: Calendar,
    pageCount: Int,
    selectedYear: MutableState<Int>,
    onClick: (Int) -> Unit,
    currentYear: Int,
) {

    // Each row holds three consecutive years; the middle row starts one year before the calendar's year.
    var cellStartYear = calendar.get(Calendar.YEAR) - 1 - (((pageCount / 2) - index) * 3)

    Row(Modifier.height(52.dp), horizontalArrangement = Arrangement.Start) {
        repeat(3) {
            Box(Modifier.weight(1f)) {
                YearView(
                    year = cellStartYear,
                    isSelected = cellStartYear == selectedYear.value,
                    color = MaterialTheme.colors.primary,
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.Center),
                    isPastYear = cellStartYear < currentYear,
                )
            }
            // Incremented after each cell is composed so the three cells show consecutive years.
            cellStartYear++
        }
    }
}
