/*
 * Suspend callable that fetches images from the shared API service with the fixed argument 100.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class FetchImagesRequest {

    suspend operator fun invoke() = ApiService.getInstance().getImages(100)

}
