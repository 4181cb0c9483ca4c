/*
 * Builds a callback that swaps an updated order into the given list, then republishes that list as
 * the active orders.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.utils.replace

fun activeOrderReplace(orders: ArrayList<Order>, oldOrder: Order, model: OrderViewModel) =
    { updatedOrder: Order ->
        orders.replace(oldOrder, updatedOrder)
        model.activeOrders.value = orders
    }
