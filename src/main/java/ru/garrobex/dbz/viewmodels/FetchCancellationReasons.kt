/*
 * Fetches cancellation reasons for the current order, which must be set; a null body gives an
 * empty list.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.OrderCancellationReasonListItem
import ru.brisarex.dbz.network.ApiService

internal suspend fun fetchCancellationReasons(model: OrderViewModel): List<OrderCancellationReasonListItem> {
    return ApiService.getInstance().getCancellationReasons(model.currentOrder.value!!.id).body().orEmpty()
}
