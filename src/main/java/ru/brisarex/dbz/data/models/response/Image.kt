package ru.brisarex.dbz.data.models.response

import ru.brisarex.dbz.viewmodels.BaseOrderViewModel

data class Image(val id: String, val url: String) {

    /**
     * Converts to the view model's Picture, keeping the id and the url.
     */
    fun toLocalImage(): BaseOrderViewModel.Picture {
        return BaseOrderViewModel.Picture(
            id = id,
            url = url
        )
    }

}
