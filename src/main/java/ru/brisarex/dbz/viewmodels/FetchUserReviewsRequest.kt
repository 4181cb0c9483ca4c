/*
 * Suspend callable that fetches the reviews of the user with the given id from the API service.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class FetchUserReviewsRequest(private val id: String) {

    suspend operator fun invoke() = ApiService.getInstance().getUserReviews(id)

}
