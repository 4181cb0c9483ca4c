/*
 * Picks the active or finished order list for the orders screen's lazy list and wires it to its
 * own item lambda. Both tabs share the same callbacks and view models.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.ui.screen.order.OrdersScreenTab
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Returns a LazyListScope builder that sets tabIndex from page.index, then adds one item per
 * order of the selected tab; list sizes are read when the builder runs.
 */
fun OrdersLazyListContent(
    page: OrdersScreenTab,
    activeOrders: State<List<Order>>,
    finishedOrders: State<List<Order>>,
    viewModel: OrderViewModel,
    onOrder: () -> Unit,
    profileViewModel: ProfileViewModel,
    onChat: () -> Unit,
    onUser: () -> Unit,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit
) = { it: LazyListScope ->
    tabIndex = page.index

    when (page) {
        OrdersScreenTab.ACTIVE -> {
            // The count and the item lambda read the same State. Indexes passed to
            // ActiveOrderItemLambda therefore stay below the size seen here.
            it.items(
                count = activeOrders.value.size,
                itemContent = ActiveOrderItemLambda(
                    activeOrders,
                    viewModel,
                    onOrder,
                    profileViewModel,
                    onChat,
                    onUser,
                    onReview,
                    onLeaveReview
                )
            )
        }

        OrdersScreenTab.FINISHED -> {
            // FinishedOrderItemLambda compares against this same size to find its last index,
            // where it starts loading the next page.
            it.items(
                count = finishedOrders.value.size,
                itemContent = FinishedOrderItemLambda(
                    finishedOrders,
                    viewModel,
                    onOrder,
                    profileViewModel,
                    onChat,
                    onUser,
                    onReview,
                    onLeaveReview
                )
            )
        }
    }
}
