/*
 * Helpers for auth screens. One builds image parameters for round avatars, with a thin themed
 * border and a tinted placeholder. The other reads a font from styled attributes, first as a font
 * resource and then as a family name.
 */
package com.vk.auth.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.vk.core.extensions.resolveInt
import com.vk.core.ui.image.VKImageController
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

object VkAuthViewUtils {

    /**
     * JvmOverloads gives Java callers overloads for the defaulted arguments. The default tint is
     * resolved from a theme attribute in the given context, and the stroke is AuthUtils.dp(0.5f)
     * wide.
     */
    @JvmOverloads
    @JvmStatic
    fun createAvatarImageParams(
        context: Context,
        @DrawableRes placeholderId: Int = R.drawable.vk_user_placeholder_icon_64,
        @ColorInt placeholderTint: Int? = resolveInt(R.attr.vk_placeholder_icon_foreground_secondary, context)
    ) = VKImageController.ImageParams(
        isCircle = true,
        placeholderId = placeholderId,
        placeholderTintColor = placeholderTint,
        strokeWidthPx = AuthUtils.dp(0.5f),
        strokeColor = VkThemeHelperBase.resolveColor(R.attr.vk_image_border, context)
    )

    fun getFont(context: Context, styledAttributes: TypedArray, attr: Int): Typeface? {
        // getResourceId yields -1 when the attribute holds no resource. Any exception from loading
        // that id is swallowed, and the code falls through to the string form.
        val fontId = styledAttributes.getResourceId(attr, -1)
        var font: Typeface? = null
        try {
            font = ResourcesCompat.getFont(context, fontId)
        } catch (e: Exception) {
            // ignore exception
        }
        if (font == null) {
            // Fallback: the attribute's string is used as a family name for a normal-weight
            // Typeface. The result is null when the attribute has neither a loadable resource nor
            // a string.
            val fontAttrValue = styledAttributes.getString(attr)
            if (fontAttrValue != null) {
                font = Typeface.create(fontAttrValue, Typeface.NORMAL)
            }
        }
        return font
    }
}
