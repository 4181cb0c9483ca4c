/*
 * Fetches the current order's REJECTED responds; a null body yields an empty list.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.network.ApiService

internal suspend fun fetchRejectedResponds(model: OrderViewModel): List<Respond> {
    return ApiService.getInstance().getResponds(model.currentOrder.value!!.id, "REJECTED").body().orEmpty()
}
