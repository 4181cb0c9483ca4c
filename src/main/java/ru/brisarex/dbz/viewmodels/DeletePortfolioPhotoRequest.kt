/*
 * Suspend callable that asks the shared API service to delete the portfolio image with the given
 * id.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class DeletePortfolioPhotoRequest(private val id: String) {

    suspend operator fun invoke() = ApiService.getInstance().deletePortfolioImage(id)

}
