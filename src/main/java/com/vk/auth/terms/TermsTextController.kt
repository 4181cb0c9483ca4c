/*
 * Turns HTML text into a TextView's content, replacing each link with a custom clickable span that
 * passes the link url to a callback. onAttachView must come before setText, since setText does
 * nothing while no view is attached. onDetachView strips those spans and clears their click
 * actions, then drops the view reference.
 */
package com.vk.auth.terms

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import com.vk.auth.utils.spannables.LinkTouchMovementMethod
import com.vk.auth.utils.spannables.TouchableSpan
import com.vk.core.extensions.viewExtClickLock

internal class TermsTextController(
    private val underlineLinks: Boolean,
    @ColorInt private val linkColor: Int,
    @ColorInt private val linkPressedColor: Int,
    private val urlClickListener: (url: String) -> Unit
) {

    /**
     * Set only by onAttachView and cleared by onDetachView; while it is null, setText is a no-op.
     */
    private var termsView: TextView? = null

    fun onAttachView(termsTextView: TextView) {
        termsTextView.movementMethod = LinkTouchMovementMethod()
        termsTextView.setLinksClickable(true)
        termsView = termsTextView
    }

    /**
     * Each span's clickAction is nulled before the span is removed, so a span still referenced
     * elsewhere no longer calls into the listener.
     */
    fun onDetachView() {
        (termsView?.text as? Spannable)?.let { text ->
            text.getSpans(0, text.length, ClickableUrlSpan::class.java).forEach {
                it.clickAction = null
                text.removeSpan(it)
            }
        }

        termsView = null
    }

    fun setText(textWithUrlTags: String) {
        // Copying into a SpannableString gives a mutable span set, so the URLSpans created from
        // anchor tags can be swapped out below.
        val text = SpannableString(Html.fromHtml(textWithUrlTags))
        termsView?.let { termsView ->
            (termsView.text as? Spannable)?.let { oldText ->
                oldText.getSpans(0, oldText.length, ClickableUrlSpan::class.java).forEach {
                    it.clickAction = null
                    oldText.removeSpan(it)
                }
            }

            // Each URLSpan is replaced over the same range; for example, an anchor covering
            // characters 10 to 22 becomes a ClickableUrlSpan at 10..22 with flags 0.
            text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
                val start = text.getSpanStart(urlSpan)
                val end = text.getSpanEnd(urlSpan)
                text.removeSpan(urlSpan)
                text.setSpan(
                    ClickableUrlSpan(
                        underline = underlineLinks,
                        clickAction = {
                            val url = urlSpan.url
                            if (url != null) {
                                // An anchor with no url still gets a span that draws as a link but
                                // does nothing when clicked.
                                urlClickListener(url)
                            }
                        },
                        color = linkColor,
                        pressedColor = linkPressedColor
                    ),
                    start,
                    end,
                    0
                )
            }
            termsView.text = text
        }
    }

    private class ClickableUrlSpan(
        private val underline: Boolean,
        var clickAction: (() -> Unit)?,
        private val color: Int,
        pressedColor: Int
    ) : TouchableSpan(color, color, pressedColor) {

        /**
         * The check and the lock happen together inside synchronized, so two clicks cannot both
         * see the lock free; a tap that arrives while the lock is held is dropped.
         */
        override fun onClick(widget: View) {
            // Shared click lock suppresses repeated taps
            synchronized(viewExtClickLock) {
                if (viewExtClickLock.isLocked()) return
                viewExtClickLock.lock()
            }
            clickAction?.invoke()
        }

        /**
         * A color of 0 keeps the color set by the base class, while underlining follows the
         * constructor flag either way.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            if (color != 0) {
                ds.color = color
            }
        }
    }
}
