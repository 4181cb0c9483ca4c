/*
 * Deletes the current order; when deletion completes it ends progress, then returns to orders.
 * With no current order, neither callback runs.
 */
package ru.garrobex.dbz

import ru.garrobex.dbz.viewmodels.OrderViewModel

class DeleteOrderAction(
    private val goBackToOrders: () -> Unit,
    private val orderViewModel: OrderViewModel
) : (() -> Unit) -> Unit {
    override fun invoke(endProgress: () -> Unit) {
        (orderViewModel.currentOrder.value)?.let { order ->
            orderViewModel.deleteOrder(order.id) {
                endProgress()
                goBackToOrders()
            }
        }
    }

}
