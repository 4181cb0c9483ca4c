/*
 * Declares the order image operations of listing, uploading a prepared request body and removing,
 * each returning a ResponseWrapper.
 */
package ru.brisarex.dbz.data.repositories.order

import okhttp3.RequestBody
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.utils.errors.ResponseWrapper

interface IOrderApiRepository {
    /**
     * isClient chooses which side's image list is requested.
     */
    suspend fun getImages(orderId: String, isClient: Boolean): ResponseWrapper<List<Image>>
    suspend fun postOrderImage(orderId: String, requestBody: RequestBody): ResponseWrapper<Image>
    suspend fun removeImage(orderId: String, imageId: String): ResponseWrapper<Boolean>
}
