/*
 * Navigation destination that shows the cancel-reason screen and gives it the shared order view
 * model and a callback that runs goBackToOrders.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.ui.screen.order.CancelOrderReasonScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class CancelOrderReasonDestination(
    private val goBackToOrders: () -> Unit,
    private val orderViewModel: OrderViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember, keyed on goBackToOrders, gives the screen the same wrapper lambda on every
        // recomposition until a different callback instance arrives.
        CancelOrderReasonScreen(remember(goBackToOrders) { { goBackToOrders() } }, orderViewModel)
    }
}
