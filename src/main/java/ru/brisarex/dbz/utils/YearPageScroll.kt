/*
 * Moves the month pager straight to the chosen year without animation, then leaves year view.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class YearPageScroll(
    private val year: Int,
    private val pagerState: PagerState,
    private val isYearView: MutableState<Boolean>,
    private val pageCount: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps the current month and shifts from the middle page by whole years: with pageCount
        // 1200, one year ahead gives 600 + 12 = 612.
        val monthsOffset = (pageCount / 2) + ((year - Calendar.getInstance()
            .get(Calendar.YEAR)) * 12)
        pagerState.scrollToPage(monthsOffset)
        isYearView.value = false
    }

}
