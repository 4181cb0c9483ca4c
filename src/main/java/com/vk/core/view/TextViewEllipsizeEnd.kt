/*
 * Shows text cut to the view's max lines while keeping a suffix fully visible at the end of the
 * last shown line. The full text, the suffix and the flags live in the delegate. setText(String?)
 * stores new text there and clears the measured width, and requestLayout then leads to onMeasure.
 * On a measure at a new width, onMeasure lays the text out, keeps the lines before the last shown
 * one and ellipsizes that line to leave room for the suffix. It then reapplies spans, appends the
 * suffix and sets the result before the base measure runs.
 */
package com.vk.core.view

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.max
import kotlin.math.min

/**
 * Text view which ensures what suffix is fully displayed.
 */
class TextViewEllipsizeEnd : AppCompatTextView {

    val delegate = TextEndEllipsizeDelegate(this)

    /**
     * When false, onMeasure skips the rebuild and measures whatever text is currently set.
     */
    var ellipsizeEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Sets the text and resets the suffix and ellipsis state.
     *
     * @param value New text, null is treated as empty.
     */
    fun setText(value: String?) {
        delegate.apply {
            text = value.orEmpty()
            suffix = ""
            forceEllipsis = false
            suffixOnly = false
            // Zeroing the stored width makes the next measure at any nonzero width rebuild the
            // shown text.
            lastMeasuredWidth = 0
        }

        requestLayout()
    }

    /**
     * Rebuilds the shown text for the new width before measuring, so that the suffix stays visible.
     *
     * @param widthMeasureSpec Horizontal width measure specification (MeasureSpec value).
     * @param heightMeasureSpec Vertical height measure specification (MeasureSpec value).
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The rebuild runs only when the width changed, so repeated measures at one width keep the
        // text already set.
        if (ellipsizeEnabled && (delegate.lastMeasuredWidth != width) && !isInEditMode) {
            val maxLinesLocal = maxLines
            val suffixBuilder = SpannableStringBuilder(delegate.suffix)
            delegate.lastMeasuredWidth = width

            // Turns off the platform's own ellipsizing so the built text is not truncated a second
            // time.
            setEllipsize(null)
            if (delegate.text.isEmpty()) {
                val result = delegate.text
                // delegate.text is a CharSequence, so this calls TextView's setText(CharSequence),
                // not the overload above, and the delegate's state is kept.
                setText(result)
            } else {
                val w = max(0, width - compoundPaddingLeft - compoundPaddingRight)
                val suffixWidth: Float
                if (TextUtils.isEmpty(suffixBuilder)) {
                    suffixWidth = 0f
                } else {
                    val suffixLayout = StaticLayout(
                        /* source = */ suffixBuilder,
                        /* bufStart = */ 0,
                        /* bufEnd = */ suffixBuilder.length,
                        /* paint = */ paint,
                        /* outerWidth = */ w,
                        /* align = */ Layout.Alignment.ALIGN_NORMAL,
                        /* spacingmult = */ 1.0f,
                        /* spacingadd = */ 0.0f,
                        /* includepad = */ false
                    )
                    // Only the suffix's first line is measured, so a suffix wider than w counts as
                    // one line's width.
                    suffixWidth = suffixLayout.getLineWidth(0)
                }

                val layout = StaticLayout(
                    /* source = */ delegate.text,
                    /* bufStart = */ 0,
                    /* bufEnd = */ delegate.text.length,
                    /* paint = */ paint,
                    /* outerWidth = */ w,
                    /* align = */ Layout.Alignment.ALIGN_NORMAL,
                    /* spacingmult = */ 1.0f,
                    /* spacingadd = */ 0.0f,
                    /* includepad = */ false
                )
                // Start offset of the last line that will be shown. For example, with 5 laid-out
                // lines and maxLines 2, this is getLineStart(1).
                val lastLine = layout.getLineStart(min(layout.lineCount, maxLinesLocal) - 1)
                var endIndex = lastLine
                // Extends the last shown line to the next '\n' or to the text end, so wrapped
                // parts of the same paragraph go into the ellipsized segment.
                while (endIndex >= 0 && endIndex < delegate.text.length && delegate.text[endIndex] != '\n') {
                    endIndex++
                }
                // All lines fit and no ellipsis is forced, so the full text is shown unchanged and
                // without a suffix.
                if ((maxLinesLocal >= layout.lineCount) && !delegate.forceEllipsis) {
                    val result = delegate.text
                    setText(result)
                } else {
                    if (delegate.suffixOnly) {
                        val result = delegate.suffix
                        setText(result)
                    } else {
                        // Limits the segment to w minus the suffix width so that the segment and
                        // the suffix share one line. For example, with w of 300 px and a 60 px
                        // suffix, the segment gets 240 px.
                        val sub = TextUtils.ellipsize(
                            delegate.text.subSequence(lastLine, endIndex),
                            paint,
                            w - suffixWidth,
                            TextUtils.TruncateAt.END
                        )
                        val endIgnored = sub.length < delegate.text.length - lastLine
                        val skipSuffix = !(endIgnored || delegate.forceEllipsis || (maxLinesLocal < layout.lineCount))
                        val newText = SpannableStringBuilder()
                        // Lines before the last shown one are copied as plain text, and their
                        // spans are reapplied below at the same offsets.
                        newText.append(delegate.text.toString(), 0, lastLine)
                        if (!TextUtils.isEmpty(sub)) {
                            newText.append(sub.toString())
                        }

                        // copy spans
                        val from = delegate.text
                        if (from is Spanned) {
                            val spans = from.getSpans(0, from.length, Any::class.java)
                            val count = newText.length
                            for (span in spans) {
                                var start = from.getSpanStart(span)
                                var end = from.getSpanEnd(span)
                                val flags = from.getSpanFlags(span)
                                start += 0
                                end += 0
                                // Spans that start past the new text are dropped, and the others
                                // are clipped at its end. For example, with a count of 50, a span
                                // at 45..70 becomes 45..50.
                                if (start <= count) {
                                    end = min(end, count)
                                    newText.setSpan(span, start, end, flags)
                                }
                            }
                        }

                        // The suffix is appended after the spans are clipped, so no copied span
                        // stretches over it.
                        if (!TextUtils.isEmpty(delegate.suffix) && !skipSuffix) {
                            newText.append(delegate.suffix)
                        }

                        setText(newText)
                    }
                }
            }
        }

        // Measures the text that was just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
