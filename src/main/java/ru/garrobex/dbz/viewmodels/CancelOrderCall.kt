/*
 * Sends a cancel request with the given JSON body for the current order, and throws if
 * currentOrder is null.
 */
package ru.garrobex.dbz.viewmodels

import okhttp3.RequestBody
import ru.brisarex.dbz.network.ApiService

internal class CancelOrderCall(
    private val model: OrderViewModel,
    private val jsonData: RequestBody
) {
    suspend operator fun invoke() =
        ApiService.getInstance().cancelOrder(model.currentOrder.value!!.id, jsonData)
}
