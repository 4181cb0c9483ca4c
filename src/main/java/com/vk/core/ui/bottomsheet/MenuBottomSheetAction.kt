/*
 * Holds one menu action's display data, resolving its shown name from an explicit string when
 * present and otherwise from a string resource.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt

data class MenuBottomSheetAction constructor(
    val id: Int,
    val iconResId: Int,
    private val nameResId: Int,
    private val name: String? = null,
    val ordinal: Int,
    val isHighlighted: Boolean = false,
    @ColorInt
    private val iconColor: Int = Color.TRANSPARENT,
    @ColorInt
    private val textColor: Int = Color.TRANSPARENT,
    internal val isShowOnboarding: Boolean = false,
    internal val shouldHideActionIcon: Boolean = false
) {

    fun getName(context: Context): String {
        // A null or empty name falls back to nameResId, and a zero resource id yields an empty
        // string rather than calling getString.
        return if (null == this.name || this.name.isEmpty()) {
            if (0 != this.nameResId) context.getString(this.nameResId) else ""
        } else this.name
    }

}
