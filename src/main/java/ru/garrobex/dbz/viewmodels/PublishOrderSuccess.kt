/*
 * Builds the publish success handler: it sets the returned order as current, saves it and its
 * published address, reports a created event, and runs the caller's callback last.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.OrderEvent

fun publishOrderSuccess(onSuccess: () -> Unit, model: OrderViewModel) = { data: Order ->
    model.currentOrder.value = data
    Repository.saveOrder(data)
    Repository.savePublishedAddress(data)
    AnalyticsManager.reportOrderEvent(OrderEvent.CREATED)
    onSuccess()
}
