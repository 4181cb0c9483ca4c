/*
 * Image callback that passes each received image straight to the wrapped onPhoto handler.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.models.response.Image

class ImageSelected(
    private val onPhoto: (Image) -> Unit
): (Image) -> Unit {
    override fun invoke(it: Image) {
        onPhoto(it)
    }
}
