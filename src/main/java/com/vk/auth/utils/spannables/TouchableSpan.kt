package com.vk.auth.utils.spannables

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span that looks pressed while a finger is on it: LinkTouchMovementMethod sets
 * [isPressed], and the span then draws pressedTextColor on pressedBackgroundColor.
 */
abstract class TouchableSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val pressedBackgroundColor: Int
) : ClickableSpan() {

    var isPressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (isPressed) pressedBackgroundColor else 0
    }
}
