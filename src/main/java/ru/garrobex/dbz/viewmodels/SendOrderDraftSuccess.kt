/*
 * Builds the draft success handler: it sets the order as current, saves it, then passes that same
 * order to onSuccess.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.Repository

fun sendOrderDraftSuccess(model: OrderViewModel, onSuccess: (Order) -> Unit) = { orderData: Order ->
    model.currentOrder.value = orderData
    Repository.saveOrder(orderData)
    onSuccess(orderData)
}
