/*
 * Sends a prebuilt request body to update the order with the given id, suspending for the reply.
 */
package ru.garrobex.dbz.viewmodels

import okhttp3.RequestBody
import ru.brisarex.dbz.network.ApiService

suspend fun updateOrderRequest(id: String, requestBody: RequestBody) =
    ApiService.getInstance().updateOrder(id, requestBody)
