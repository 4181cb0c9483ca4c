package com.vk.core.ui.image

import android.view.View

/**
 * Loads images into a view of type [V].
 */
interface VKImageController<V : View> {

    /**
     * How an image is shown: cut to a circle or not, the placeholder drawn until it loads (0 for
     * none) with its optional tint, and the stroke drawn around it (width in px, 0 for none).
     */
    data class ImageParams(
        val isCircle: Boolean = false,
        val placeholderId: Int = 0,
        val placeholderTintColor: Int? = null,
        val strokeWidthPx: Int = 0,
        val strokeColor: Int = 0
    )
}
