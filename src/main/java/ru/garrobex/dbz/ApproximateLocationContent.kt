/*
 * Wraps the approximate-location screen in an object whose invoke takes a navigation scope and
 * back-stack entry, and passes the stored back listener and order view model through.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.order.ApproximateLocationScreen

class ApproximateLocationContent(
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Neither invoke argument is used, so each render depends only on constructor state.
        ApproximateLocationScreen(
            backClickListener, orderViewModel
        )
    }
}
