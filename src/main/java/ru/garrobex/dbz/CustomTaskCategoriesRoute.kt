/*
 * Composable route entry that shows CustomTaskCategoriesScreen for the shared OrderViewModel and
 * moves on to the OwnTask route. OwnTaskRoute in turn leads on to OrderPictures.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.CustomTaskCategoriesScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class CustomTaskCategoriesRoute(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
) {
    /**
     * The Pair (1, 3) passed as step matches OwnTaskRoute's (2, 3), which places this screen first
     * in that chain.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = CustomTaskCategoriesScreen(
        onBack = backClickListener,
        step = 1 to 3,
        viewModel = orderViewModel,
        onNext = NavigateToOwnTaskAction(navController),
    )
}
