/*
 * Turns an action on a respond into a rejection request for the current order, keyed by the order
 * id and the respond id.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.Respond

internal class RejectRespondHandler(
    private val viewModel: OrderViewModel,
    private val order: Order
) : (Respond) -> Unit {
    override fun invoke(respond: Respond) {
        // Hands over two callbacks: one that refetches active responds and one that does nothing.
        viewModel.rejectRespond(
            order.id,
            respond.id,
            RejectRespondOnSuccess(viewModel),
            RejectRespondNoOp
        )
    }
}
