/*
 * Suspend callable fetching the user with the given id; it makes the same call as
 * FetchUserRequest.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class GetUserRequest(private val id: String) {

    suspend operator fun invoke() = ApiService.getInstance().getUser(id)

}
