/*
 * Year picker callback that launches YearPageScroll in the given scope, so choosing a year moves
 * the month pager and closes year view without blocking the caller.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class YearPageSelected(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val isYearView: MutableState<Boolean>,
    private val pageCount: Int,
) : (Int) -> Unit {

    override fun invoke(year: Int) {
        scope.launch(block = YearPageScroll(year, pagerState, isYearView, pageCount))
    }

}
