/*
 * Renders the review at a list index with ReviewView and passes the review and user click handlers
 * through unchanged; idx must lie within reviews, or the lookup throws IndexOutOfBoundsException.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.brisarex.dbz.data.Review
import ru.brisarex.dbz.data.User

class ReviewListViewItem(
    private val reviews: List<Review>,
    private val onClick: (Review) -> Unit,
    private val onUserClick: (User) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        val review = reviews[idx]
        ReviewView(review, true, Modifier, onClick, onUserClick)
    }

}
