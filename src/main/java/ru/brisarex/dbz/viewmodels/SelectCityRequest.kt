/*
 * Sends the chosen city id to the API through selectCity.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class SelectCityRequest(private val id: String) {

    suspend fun run() = ApiService.getInstance().selectCity(id)
}
