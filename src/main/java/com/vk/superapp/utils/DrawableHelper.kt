/*
 * Builds a ripple drawable from two colors resolved from the given context's theme. It pairs a
 * transparent rectangular mask with a RoundedColorDrawable content layer whose corner radius comes
 * from rect.
 */
package com.vk.superapp.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

internal object DrawableHelper {

    fun createRippleDrawable(context: Context, rect: Float): RippleDrawable {
        val separatorColor = VkThemeHelperBase.resolveColor(R.attr.vk_separator_alpha, context)
        val drawableColor = VkThemeHelperBase.resolveColor(R.attr.vk_image_border, context)
        // The mask is a plain rectangle with no corner radius, unlike the content layer.
        val mask = ShapeDrawable(RectShape()).apply {
            paint.color = Color.TRANSPARENT
        }
        // rect is truncated toward zero on the way to an Int radius, so 8.7f becomes 8 px.
        val background = object : RoundedColorDrawable(drawableColor, rect.toInt()) {
            // Overrides the TRANSLUCENT value that RoundedColorDrawable reports.
            override fun getOpacity(): Int {
                return PixelFormat.UNKNOWN
            }
        }

        // Ripples are drawn in the theme's separator color over a rounded content layer in the theme's image border color.
        val colorStateList = ColorStateList.valueOf(separatorColor)
        return RippleDrawable(colorStateList, mask, background)
    }
}
