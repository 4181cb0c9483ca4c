/*
 * Asks the network service instance to publish the order with this id, suspending for the reply.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

suspend fun publishOrderRequest(id: String) = ApiService.getInstance().publishOrder(id)
