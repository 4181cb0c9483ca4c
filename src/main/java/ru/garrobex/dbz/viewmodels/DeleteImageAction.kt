/*
 * Removes a picture from the local list and restores the null slot before making any server call,
 * whatever that call returns. A null id or a missing current order stops it early, and nothing is
 * removed.
 */
package ru.garrobex.dbz.viewmodels

import timber.log.Timber

internal class DeleteImageAction(
    private val imageId: String?,
    private val model: OrderViewModel,
    private val fromRemote: Boolean
) {
    suspend operator fun invoke() {
        val id = imageId ?: return
        val data = model.currentOrder.value ?: return
        val element = model.orderImages.find { it?.id == id }

        Timber.v("deleteImage: element $element")

        model.orderImages.remove(element)
        if (!model.orderImages.contains(null)) model.orderImages.add(null)

        Timber.v("deleteImage: originalImages: ${model.orderImages}")

        // Remote pictures already carry the server id, while local ones are translated through
        // selectedPhotos, so a local picture with no mapping is removed only locally.
        if (fromRemote) {
            model.orderApiRepository.removeImage(data.id, id)
        } else {
            model.selectedPhotos[id]?.let { imageId ->
                model.orderApiRepository.removeImage(data.id, imageId)
            }
        }
    }
}
