/*
 * Binds the order state and view model into a callback whose block-bodied invoke passes both to
 * onHideContract.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.State

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order

class HideContractAltAction(
    private val orderState: State<Order?>,
    private val viewModel: OrderViewModel
): () -> Unit {
    override fun invoke() {
        orderState.onHideContract(viewModel)
    }
}
