/*
 * Binds the order state and view model into a no-argument callback that hands both to
 * onHideContract each time it is invoked.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.State

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order

class HideContractAction(
    private val orderState: State<Order?>,
    private val viewModel: OrderViewModel
): () -> Unit {
    override fun invoke() =
        orderState.onHideContract(viewModel)
}
