/*
 * Sends a text query to the network service's task search, suspending for the reply.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

suspend fun searchTaskRequest(query: String) = ApiService.getInstance().searchTask(query)
