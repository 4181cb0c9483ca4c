/*
 * Suspends while the order view model fetches finished orders, passing false.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel

suspend fun finishedOrdersFetch(viewModel: OrderViewModel) {
    viewModel.fetchFinishedOrders(false)
}
