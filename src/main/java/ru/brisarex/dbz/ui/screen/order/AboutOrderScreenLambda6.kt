package ru.brisarex.dbz.ui.screen.order

import ru.brisarex.dbz.data.models.response.Image

/** Callback просмотра фотографии — без действия. */
internal object AboutOrderScreenLambda6 : (Image) -> Unit {
    /**
     * Ignores the given image; one shared instance serves every caller.
     */
    override fun invoke(it: Image) {
    }
}
