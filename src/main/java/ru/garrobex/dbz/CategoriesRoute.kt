/*
 * Composable route entry that shows CategoriesScreen with the shared OrderViewModel, back listener
 * and nav controller. Its onNext goes to SubCategories/Address, the same destination
 * EditProfileSaveAction opens when no respond is selected.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.CategoriesScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class CategoriesRoute(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
) {
    /**
     * The next-step action is rebuilt on each composition; it only calls navigate and keeps no
     * state, so recreating it is harmless.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = CategoriesScreen(
        onBack = backClickListener,
        viewModel = orderViewModel,
        navController = navController,
        onNext = NavigateToSubCategoriesAddressAction(navController),
    )
}
