/*
 * Navigation destination that shows the responds filter screen with the shared order view model
 * and a back callback.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.ui.screen.order.RespondsFilterScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class RespondsFilterDestination(
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel
) {
    /**
     * Receives a ColumnScope rather than the AnimatedContentScope that the other destinations
     * take.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        RespondsFilterScreen(orderViewModel, backClickListener)
    }
}
