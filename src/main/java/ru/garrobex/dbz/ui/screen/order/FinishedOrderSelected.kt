/*
 * Stores the chosen finished order in the order view model, then calls onOrder.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order

fun finishedOrderSelected(viewModel: OrderViewModel, onOrder: () -> Unit, order: Order) {
    viewModel.changeOrder(order)
    onOrder()
}
