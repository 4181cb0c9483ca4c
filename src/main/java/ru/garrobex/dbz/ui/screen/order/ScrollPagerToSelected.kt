/*
 * Suspending helper that jumps the pager, without animation, to the index held in selectedPosition
 * when it is called.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollPagerToSelected(
    pagerState: PagerState,
    selectedPosition: MutableIntState
) {
    pagerState.scrollToPage(selectedPosition.intValue)
}
