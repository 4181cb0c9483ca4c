/*
 * Suspending block that animates the pager to the page before the one that is current when the
 * block runs.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PreviousPageScroll(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }

}
