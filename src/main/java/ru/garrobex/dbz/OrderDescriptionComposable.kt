/*
 * Builds the destination body for the order description screen. It passes the isFromTotal argument
 * as fromTotal, using false when the argument is absent, and navigates to order pictures when
 * done.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.OrderDescriptionScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * onDone always goes to OrderPictures/false, whatever isFromTotal was.
 */
fun OrderDescriptionComposable(
    navController: NavHostController, backClickListener: () -> Unit,
    orderViewModel: OrderViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val isFromTotal = (navBackStackEntry.arguments?.getBoolean("isFromTotal") ?: false)
    OrderDescriptionScreen(
        backClickListener = backClickListener,
        onDone = OrderPicturesBackNavigation(navController),
        viewModel = orderViewModel,
        fromTotal = isFromTotal
    )
}
