/*
 * A text view built on a context passed through styledSak. On creation it reads android:textColor
 * as a resource reference and applies it as a color state list resolved through
 * AppCompatResources; setTextColorStateList does the same for a color resource given at runtime.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.vk.superapp.utils.styledSak

open class VkAuthTextView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(ctx.styledSak(), set, defStyleAttr) {

    /**
     * Holds the android:textColor resource id, or 0 when the attribute is absent or not a resource
     * reference, in which case no color is applied here.
     */
    var textColorResId: Int = 0

    init {
        val a = context.obtainStyledAttributes(set, intArrayOf(android.R.attr.textColor))
        try {
            if (set != null) {
                textColorResId = a.getResourceId(0, 0)
            }

            if (textColorResId != 0) {
                setTextColor(AppCompatResources.getColorStateList(context, textColorResId))
            }
        } catch (expt: Throwable) {
        }
        // Any exception in the try block is caught and dropped, so recycle is still reached.
        a.recycle()
    }

    fun setTextColorStateList(@ColorRes color: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, color))
    }
}
