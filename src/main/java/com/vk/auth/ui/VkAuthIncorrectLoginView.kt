/*
 * Vertical, padded error box that inflates its layout and turns the tail of its subtitle into a
 * clickable link. The reset text is formatted into the subtitle and spanned over its last
 * resetText.length characters. A tap on it calls whatever listener setResetClickListener stored
 * last, and with none set the tap does nothing.
 */
package com.vk.auth.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.core.extensions.resolveInt
import com.vk.core.util.Screen
import info.dombezzabot.client.R

class VkAuthIncorrectLoginView : LinearLayout {

    private var resetClickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = VERTICAL

        inflate(context, R.layout.vk_auth_incorrect_login_view, this)

        val titleTextView: TextView? = findViewById(R.id.login_error_title)
        val subtitleTextView: TextView? = findViewById(R.id.login_error_subtitle)

        val padding = Screen.dp(12f)
        setPadding(padding, padding, padding, padding)

        setBackgroundResource(R.drawable.vk_auth_bg_error)

        val resetText = context.getString(R.string.vk_auth_incorrect_login_subtitle_reset)
        val text = context.getString(R.string.vk_auth_incorrect_login_subtitle, resetText)
        val color = resolveInt(R.attr.vk_link_alternate, context)
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        // The span only covers the reset text if that text ends the formatted string; for example,
        // text of length 40 with a 5-character resetText spans 35 to 40.
        spannable.setSpan(ErrorClickableSpan(color, this), text.length - resetText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        subtitleTextView?.text = spannable
        subtitleTextView?.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod routes touches to ClickableSpan.onClick, and the transparent
        // highlight color hides the default tap highlight.
        subtitleTextView?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setResetClickListener(listener: () -> Unit) {
        resetClickListener = listener
    }

    private class ErrorClickableSpan(
        private val linkColor: Int,
        private val loginView: VkAuthIncorrectLoginView
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The listener is read at click time, so one set after construction still takes
            // effect.
            loginView.resetClickListener?.let { it() }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = linkColor
        }
    }
}
