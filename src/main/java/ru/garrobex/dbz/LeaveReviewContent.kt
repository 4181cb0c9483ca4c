/*
 * Wraps the review screen as a navigation destination, passing both the profile and order view
 * models with the back listener.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.order.LeaveReviewScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class LeaveReviewContent(
    private val profileViewModel: ProfileViewModel,
    private val orderViewModel: OrderViewModel,
    private val backClickListener: () -> Unit,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The literal true is always passed as the third argument, so every instance of this
        // wrapper renders the screen with that same fixed value.
        LeaveReviewScreen(profileViewModel, orderViewModel, true, backClickListener)
    }
}
