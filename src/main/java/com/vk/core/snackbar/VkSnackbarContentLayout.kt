/*
 * Lays out a snackbar's message and action texts side by side. It switches to a stacked vertical
 * layout when the message wraps past maxLines lines or the action is wider than 172 dp. The init
 * block inflates the children and themes their text colors. onMeasure measures once, decides the
 * layout, adjusts paddings and margins, then measures again. The decision is kept in isStacked, so
 * once the layout is stacked it is not reconsidered.
 */
package com.vk.core.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.core.extensions.setMarginEnd
import com.vk.core.extensions.setMarginStart
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

@SuppressLint("UseKtx")
class VkSnackbarContentLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    internal val messageView: TextView
    private val actionView: TextView

    /**
     * A custom layout for our VkSnackbar, contains a
     * [TextView] for the message and an optional [actionView].
     */
    init {
        inflate(context, R.layout.vk_snackbar_content, this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        messageView = findViewById<TextView>(R.id.tv_message)!!
        // If the theme color cannot be resolved, the error is logged and the text keeps the color
        // it was inflated with.
        try {
            messageView.setTextColor(
                VkThemeHelperBase.resolveColor(
                    R.attr.vk_text_primary, context
                )
            )
        } catch (err: Throwable) {
            Log.e("VkSnackbarContentLayout", err.message, err)
        }

        actionView = findViewById<TextView>(R.id.btn_action)!!
        try {
            actionView.setTextColor(
                VkThemeHelperBase.resolveColor(
                    R.attr.vk_ui_text_accent_themed, context
                )
            )
        } catch (err: Throwable) {
            Log.e("VkSnackbarContentLayout", err.message, err)
        }
    }

    /**
     * Null until the first measure. Once it is true it stays true, because onMeasure then skips
     * the whole layout decision.
     */
    private var isStacked: Boolean? = null

    var maxLines = 2

    @Suppress("RedundantOverride")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (isStacked == null || isStacked == false) {
            // Relies on the first measure pass having produced the message's text layout and the
            // action's measured width; for example, three message lines with maxLines at 2 force
            // the stacked layout.
            val requiresStack = messageView.layout.lineCount > maxLines ||
                actionView.measuredWidth > maxActionWidth
            isStacked = requiresStack
            orientation = if (requiresStack) VERTICAL else HORIZONTAL
            gravity = if (requiresStack) Gravity.START else Gravity.START or Gravity.CENTER_VERTICAL
            val actionVisible = actionView.visibility == VISIBLE

            if (requiresStack) {
                messageView.layoutParams.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.WRAP_CONTENT
                    messageView.layoutParams = this
                }
                // A negative start margin shifts the action 16 dp toward the start edge,
                // countering the horizontal padding.
                actionView.setMarginStart(-horizontalPadding)
                setPaddingRelative(
                    0,
                    topPadding,
                    horizontalPadding,
                    if (actionVisible) {
                        // Runs as a side effect while the bottom padding argument is computed,
                        // giving the message 2 dp of space above the visible action.
                        messageView.setPaddingRelative(0, 0, 0, titleBottomPadding)
                        wrappedBottomPadding
                    } else topPadding
                )
            } else if (!actionVisible) {
                // With no stacking and no visible action, this layout itself gets a 16 dp end
                // margin.
                setMarginEnd(horizontalPadding)
            }
            // A second pass is needed so that the new orientation, layout params and paddings are
            // reflected in the measured size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private companion object {
        val horizontalPadding = Screen.dp(16f)
        val topPadding = Screen.dp(13f)
        val verticalPadding = Screen.dp(12f)
        val wrappedBottomPadding = Screen.dp(6f)
        val titleBottomPadding = Screen.dp(2f)
        val maxActionWidth = Screen.dp(172f)
    }
}
