/*
 * Implements the order image operations on MainService. Each network call is wrapped in
 * safeApiCall so callers get a ResponseWrapper. Listing chooses between the client and worker
 * endpoints from a flag the caller passes in.
 */
package ru.brisarex.dbz.data.repositories.order

import okhttp3.RequestBody
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.network.MainService
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.utils.errors.safeApiCall

class OrderApiRepository (
    private val network: MainService
) : IOrderApiRepository {
    override suspend fun getImages(
        orderId: String,
        isClient: Boolean
    ): ResponseWrapper<List<Image>> = safeApiCall {
        // The side is taken from the isClient argument, not from the shared ApiService flag. When
        // it is false, the worker endpoint is called.
        if (isClient) {
            network.getOrderImages(
                orderId = orderId,
            )
        } else {
            network.getOrderImagesWorker(
                orderId = orderId,
            )
        }
    }

    override suspend fun postOrderImage(
        orderId: String,
        requestBody: RequestBody
    ): ResponseWrapper<Image> = safeApiCall {
        // The request body is forwarded as the file argument without any checks, so the caller
        // must prepare its content.
        network.postOrderImages(
            orderId = orderId,
            file = requestBody
        )
    }

    override suspend fun removeImage(
        orderId: String,
        imageId: String
    ): ResponseWrapper<Boolean> = safeApiCall {
        network.removeImage(
            orderId = orderId,
            imageId = imageId
        )
    }
}
