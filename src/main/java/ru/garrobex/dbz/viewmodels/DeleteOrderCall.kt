/*
 * Sends a delete request for the order with the given id.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

internal class DeleteOrderCall(
    private val id: String
) {
    suspend operator fun invoke() = ApiService.getInstance().deleteOrder(id)
}
