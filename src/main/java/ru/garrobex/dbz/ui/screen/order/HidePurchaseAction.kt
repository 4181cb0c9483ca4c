/*
 * Callback that asks the view model to hide the purchase banner for the order currently held in
 * state.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.State

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order

class HidePurchaseAction(
    private val orderState: State<Order?>,
    private val viewModel: OrderViewModel
): () -> Unit {
    override fun invoke() {
        orderState.value?.let {
            // If there is no order or it has no id, nothing happens.
            val orderId = it.id ?: return@let

            viewModel.hidePurchaseBanner(orderId)
        }
    }
}
