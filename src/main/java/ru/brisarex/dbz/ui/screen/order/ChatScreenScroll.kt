/*
 * Suspends while animating the list back to item index 0.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollChatToStart(lazyListState: LazyListState) {
    lazyListState.animateScrollToItem(0)
}
