/*
 * Requests the works Task for an id; null when there is no body.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.network.ApiService

private suspend fun fetchQuestions(id: String): Task? {
    return ApiService.getInstance().getWorks(id).body()
}
