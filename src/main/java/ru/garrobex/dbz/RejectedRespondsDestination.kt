/*
 * Navigation destination for the rejected-responds screen. Selecting an item makes that item's
 * user current in the profile view model and then opens the chat route.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.order.RejectedRespondsScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class RejectedRespondsDestination(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RejectedRespondsScreen(
            backClickListener, orderViewModel, profileViewModel,
            {
                // The !! throws if the selected item has no user. Because the user is set before
                // navigate, it has already changed when Chat opens.
                profileViewModel.changeUser(it.user!!)
                navController.navigate("Chat")
            },
            onUser = { navController.navigate("User") }
        )
    }
}
