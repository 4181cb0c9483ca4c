/*
 * Composable route entry that shows OwnTaskScreen for the shared OrderViewModel as step (2, 3). It
 * continues to the OrderPictures route through NavigateToOrderPicturesAction.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.OwnTaskScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class OwnTaskRoute(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
) {
    /**
     * Back uses the injected listener rather than navController, so whoever builds this route
     * decides what back does.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = OwnTaskScreen(
        onBack = backClickListener,
        step = 2 to 3,
        viewModel = orderViewModel,
        onNext = NavigateToOrderPicturesAction(navController),
    )
}
