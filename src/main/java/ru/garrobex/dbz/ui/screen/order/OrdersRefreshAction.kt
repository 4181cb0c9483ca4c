/*
 * Returns a lambda that, when invoked, refetches only the given tab's orders by passing true to
 * the matching view model call.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.order.OrdersScreenTab

fun OrdersRefreshAction(page: OrdersScreenTab, viewModel: OrderViewModel) = {
    when (page) {
        OrdersScreenTab.ACTIVE -> {
            viewModel.fetchActiveOrders(true)
        }

        OrdersScreenTab.FINISHED -> {
            viewModel.fetchFinishedOrders(true)
        }
    }
}
