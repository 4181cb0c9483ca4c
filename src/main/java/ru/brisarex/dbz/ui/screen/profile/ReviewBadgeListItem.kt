/*
 * Renders the review badge at a list index through BadgeSelectorView, passing a trailing lambda
 * that does nothing; idx must be within badges.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.brisarex.dbz.data.ReviewBadge
import ru.brisarex.dbz.ui.screen.order.BadgeSelectorView

class ReviewBadgeListItem(private val badges: List<ReviewBadge>) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        BadgeSelectorView(badges[idx]) {}
    }

}
