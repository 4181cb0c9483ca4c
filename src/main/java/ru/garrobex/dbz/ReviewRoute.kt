/*
 * Connects a navigation destination's content to the review screen. It hands the screen the
 * profile view model, the order view model and the back callback. It also gives the screen a
 * lambda that navigates the shared controller to the user route.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.profile.ReviewScreen
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ReviewRoute(
    private val profileViewModel: ProfileViewModel,
    private val orderViewModel: OrderViewModel,
    private val backClickListener: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The last argument navigates to "User" with no id in the route string, so UserRoute would
        // find no id argument there and take its no-id branch.
        ReviewScreen(
            profileViewModel,
            orderViewModel,
            backClickListener,
            { navController.navigate("User") }
        )
    }
}
