/*
 * Builds the subcategory screen of order creation by wiring its callbacks to the action objects of
 * this package. Selection is ignored. Editing makes a task current and opens additional info. Next
 * is routed by NextClickedAction, custom search opens task search, and the price click opens the
 * work-volume screen with the task passed as an argument.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.SubCategoriesScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.Screen

class SubCategoriesContent(
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // isFromTotal is true only when the nextTarget string argument equals the Total screen's
        // name, so a missing argument yields false. Each recomposition creates new action
        // instances.
        SubCategoriesScreen(
            onBack = backClickListener,
            viewModel = orderViewModel,
            onSelected = IgnoreTask,
            onEditClick = SelectTaskAndContinue(orderViewModel, navController),
            onNext = NextClickedAction(orderViewModel, entry, navController),
            onCustom = SearchTaskNavigation(navController),
            isFromTotal = entry.arguments?.getString("nextTarget") == Screen.Total.name,
            onPriceClicked = WorkVolumeNavigation(navController),
        )
    }
}
