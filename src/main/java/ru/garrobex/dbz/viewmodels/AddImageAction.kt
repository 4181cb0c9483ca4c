/*
 * Adds a picked file to the order's image list at once, then uploads it for the current order. The
 * list keeps a null entry as its last element, and this code treats that entry as an empty slot. A
 * successful upload maps the local timestamp id to the server id in selectedPhotos. A failed
 * upload removes the picture and puts the null slot back.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.utils.createFileBody
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import timber.log.Timber

internal class AddImageAction(
    private val model: OrderViewModel,
    private val fileName: String
) {
    suspend operator fun invoke() {
        val new = System.currentTimeMillis().toString()

        // Inserting at size - 1 places the picture before the last entry, so the list must not be
        // empty here.
        model.orderImages.add(
            model.orderImages.size - 1,
            BaseOrderViewModel.Picture(new, fileName)
        )

        // For example, [a, b, c, null] becomes [a, b, c, d, null], which is size 5, so the null
        // slot is dropped and four pictures remain.
        if (model.orderImages.size == 5) {
            model.orderImages.remove(null)
        }

        Timber.v("originalImages: ${model.orderImages}")

        // The picture stays in the list even with no order; a failed upload takes it out again.
        val data = model.currentOrder.value ?: return

        when (val response = model.orderApiRepository.postOrderImage(data.id, fileName.createFileBody())) {
            is ResponseWrapper.Success -> {
                // DeleteImageAction later reads this mapping to delete the picture by its server
                // id.
                model.selectedPhotos[new] = response.value.id

                Timber.v("originalImage: ${response.value}")
            }

            else -> {
                model.orderImages.remove(model.orderImages.find { it?.id == new })
                if (!model.orderImages.contains(null)) model.orderImages.add(null)
            }
        }
    }
}
