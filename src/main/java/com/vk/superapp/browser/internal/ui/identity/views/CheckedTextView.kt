/*
 * A single-line list row that shows a checked state as an accent-tinted done icon at its end. The
 * init block sets its look and size once: themed text color, divider background, 16dp side
 * padding, 16sp text, and a full-width row 48dp high. After that, setChecked only swaps the end
 * compound drawable, so a holder can call it again on every bind.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase

import info.dombezzabot.client.R

internal class CheckedTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setSingleLine()
        maxLines = 1
        setLines(1)
        VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_primary)
        setBackgroundResource(R.drawable.vk_bottom_divider_bg)
        setPadding(Screen.dp(16f), 0, Screen.dp(16f), Screen.dp(1f))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        compoundDrawablePadding = Screen.dp(16f)
        gravity = Gravity.CENTER_VERTICAL

        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Screen.dp(48f))
    }

    /**
     * Only true shows the done icon; false and null both clear every compound drawable.
     */
    fun setChecked(checked: Boolean?) {
        if (checked == true) {
            val context = context
            setCompoundDrawablesWithIntrinsicBounds(
                null, null, VkThemeHelperBase.getDrawable(context, R.drawable.vk_icon_done_24, R.attr.vk_accent), null
            )
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
