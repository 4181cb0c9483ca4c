/*
 * Click handler that launches PreviousPageScroll in the given scope, so the pager animates back
 * one page without blocking the caller.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreviousPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = PreviousPageScroll(pagerState))
    }

}
