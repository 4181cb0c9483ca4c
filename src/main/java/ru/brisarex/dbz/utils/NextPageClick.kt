/*
 * Click handler that launches NextPageScroll in the given scope, so the pager animates forward one
 * page without blocking the caller.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NextPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = NextPageScroll(pagerState))
    }

}
