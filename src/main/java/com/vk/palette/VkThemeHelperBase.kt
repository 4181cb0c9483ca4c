/*
 * Resolves theme color attributes against a context's theme and applies the colors to drawables,
 * image views and text views. Every public method goes through resolveColor, which fills one
 * shared TypedValue.
 */
package com.vk.palette

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.core.ui.view.RecoloredDrawable

@MainThread
internal object VkThemeHelperBase {

    /**
     * Reused buffer for every lookup, so calls must not overlap across threads; hence the
     * main-thread annotation.
     */
    private val typedValue = TypedValue()

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableResId: Int, @AttrRes colorAttributeResId: Int): RecoloredDrawable {
        return RecoloredDrawable(
            AppCompatResources.getDrawable(context, drawableResId),
            resolveColor(colorAttributeResId, context)
        )
    }

    @JvmStatic
    @ColorInt
    fun resolveColor(@AttrRes colorAttributeResId: Int, context: Context): Int {
        val theme = context.theme
        val hasValue = theme.resolveAttribute(colorAttributeResId, typedValue, true)
        // An attribute missing from the theme yields 0, a fully transparent color, rather than an
        // error.
        return if (hasValue) typedValue.data else 0
    }

    @JvmStatic
    fun setDynamicImageDrawable(view: ImageView, @DrawableRes drawableResId: Int, @AttrRes colorAttributeResId: Int) {
        // mutate gives this view its own drawable state, so tinting does not recolor other users
        // of the same resource; the non-null assertion throws if the resource cannot be loaded.
        val drawable = AppCompatResources.getDrawable(view.context, drawableResId)!!.mutate()
        DrawableCompat.setTint(drawable, resolveColor(colorAttributeResId, view.context))
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    fun setDynamicTextColor(view: TextView, @AttrRes colorAttributeResId: Int) {
        view.setTextColor(resolveColor(colorAttributeResId, view.context))
    }

}
