/*
 * Composable route entry that shows SearchTaskScreen with the shared OrderViewModel and back
 * listener. Its onAdd is wired to a CustomTaskCategoryAction built on the nav controller.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.SearchTaskScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class SearchTaskRoute(
    private val navController: NavHostController,
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
) {
    /**
     * Unlike CustomTaskCategoriesRoute and OwnTaskRoute, this route passes no step pair and no
     * onNext.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) = SearchTaskScreen(
        onBack = backClickListener,
        viewModel = orderViewModel,
        onAdd = CustomTaskCategoryAction(navController),
    )
}
