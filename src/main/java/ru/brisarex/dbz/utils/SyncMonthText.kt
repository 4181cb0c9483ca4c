/*
 * Keeps a month label in step with a pager, recomputing it through getMonthText on each page
 * change; the call suspends until its coroutine is cancelled.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PagerState.syncMonthText(
    monthTextState: MutableState<String>,
    months: Array<String>,
    pageCount: Int
) {
    snapshotFlow { currentPage }
        .distinctUntilChanged()
        .collect { page ->
            monthTextState.value = getMonthText(months, pageCount, page)
        }
}
