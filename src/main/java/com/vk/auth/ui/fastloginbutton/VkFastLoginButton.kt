package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import info.dombezzabot.client.R

/**
 * The "VK ID" sign-in button: the VK ID logo and label on the accent background.
 */
class VkFastLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        text = "VK ID"
        setTextColor(context.getColor(R.color.vk_white))
        setBackgroundColor(0xFF0077FF.toInt())
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vk_ic_logo_vkid_composite, 0, 0, 0)
        compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    }
}
