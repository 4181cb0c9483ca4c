/*
 * Tracks one pressed TouchableSpan across a gesture, and pressedSpan is the only state carried
 * between events. On down, the touch is mapped to a span, which is pressed, selected and redrawn.
 * A move onto any other span, or off all spans, releases it. Up and cancel go to
 * LinkMovementMethod first and then release.
 */
package com.vk.auth.utils.spannables

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that marks the TouchableSpan under the finger as pressed until the finger is
 * lifted or leaves it; clicks are handled by LinkMovementMethod as usual.
 */
class LinkTouchMovementMethod : LinkMovementMethod() {

    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(textView, spannable, event)?.also { span ->
                    span.isPressed = true
                    Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span))
                    textView.invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val span = findSpan(textView, spannable, event)
                // This is an identity check, so sliding within the same span keeps it pressed, and
                // once released it stays released.
                if (span !== pressedSpan) release(textView, spannable)
            }
            else -> {
                // LinkMovementMethod gets the event before release, so on ACTION_UP the click runs
                // while the span still draws as pressed.
                val handled = super.onTouchEvent(textView, spannable, event)
                release(textView, spannable)
                return handled
            }
        }
        return super.onTouchEvent(textView, spannable, event)
    }

    private fun release(textView: TextView, spannable: Spannable) {
        pressedSpan?.isPressed = false
        pressedSpan = null
        Selection.removeSelection(spannable)
        textView.invalidate()
    }

    private fun findSpan(textView: TextView, spannable: Spannable, event: MotionEvent): TouchableSpan? {
        val layout = textView.layout ?: return null
        // Maps view coordinates to layout coordinates: for example, x 120 with totalPaddingLeft 16
        // and scrollX 0 gives 104.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // A zero-length range returns every span covering the offset, and the first of any
        // overlapping spans wins.
        return spannable.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
