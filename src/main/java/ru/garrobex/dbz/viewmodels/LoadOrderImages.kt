/*
 * Loads an order's images through the repository into orderImagesResponse, and optionally rebuilds
 * orderImages from them with a trailing null entry.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.utils.errors.ResponseWrapper

import timber.log.Timber

internal suspend fun loadOrderImages(model: OrderViewModel, orderId: String?, updateOrderImages: Boolean?) {
    Timber.v("getImagesInfo: orderId: $orderId")
    // A null id returns before any request, leaving both image states unchanged.
    if (orderId == null)
        return
    val images = model.orderApiRepository.getImages(orderId, true)
    Timber.v("getImagesInfo: images: $images")
    if (images is ResponseWrapper.Success<List<Image>>) {
        model.orderImagesResponse.value = images.value
        if (updateOrderImages == true) {
            model.orderImages.apply {
                clear()
                addAll(model.orderImagesResponse.value.map { it.toLocalImage() })
                add(null)
            }
        }
    } else {
        // Any non-Success result clears the response, so a failed load never keeps older images.
        model.orderImagesResponse.value = emptyList()
        if (updateOrderImages == true) {
            model.orderImages.apply {
                clear()
                add(null)
            }
        }
    }
}
