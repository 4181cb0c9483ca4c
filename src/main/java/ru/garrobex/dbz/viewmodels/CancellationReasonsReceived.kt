/*
 * Stores the list as cancellation reasons; the erased cast checks only that it is a List.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.OrderCancellationReasonListItem

internal fun handleCancellationReasons(
    model: OrderViewModel,
    list: List<*>
) {
    (list as? List<OrderCancellationReasonListItem>)?.let {
        model.orderCancellationReasons.value = it
    }
}
