/*
 * Fetches one order by its id through the network service, suspending until it returns.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

suspend fun activeOrderRequest(orderId: String) = ApiService.getOrder(orderId)
