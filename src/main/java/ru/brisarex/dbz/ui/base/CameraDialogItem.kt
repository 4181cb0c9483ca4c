/*
 * Photo sheet options, each holding the string resource of its label.
 */
package ru.brisarex.dbz.ui.base

import androidx.annotation.StringRes
import info.dombezzabot.client.R

enum class CameraDialogItem(@StringRes val textResourceId: Int) {
    TAKE_PHOTO(R.string.make_photo),
    CHOOSE_PHOTO(R.string.choose_from_gallery),
    /**
     * CameraDialog adds this option only when needRemoveItem is set.
     */
    REMOVE_PHOTO(R.string.delete_photo)
}
