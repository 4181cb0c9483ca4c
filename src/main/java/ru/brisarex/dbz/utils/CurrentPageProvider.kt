/*
 * Exposes the pager's current page as a function that takes no arguments.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
