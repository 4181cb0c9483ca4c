/*
 * Fetches the current order's ACTIVE responds; a null body yields an empty list.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.network.ApiService

internal suspend fun fetchActiveResponds(model: OrderViewModel): List<Respond> {
    return ApiService.getInstance().getResponds(model.currentOrder.value!!.id, "ACTIVE").body().orEmpty()
}
