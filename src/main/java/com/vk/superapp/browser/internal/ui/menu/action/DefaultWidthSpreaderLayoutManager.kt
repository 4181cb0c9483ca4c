/*
 * Lays items out in a single row with scrolling turned off in both directions, and sizes each item
 * to an equal share of the parent's inner extent. All three layout-params factories route through
 * applySpreadSize. Whichever path RecyclerView uses to create or convert params, the width (or the
 * height, when vertical) is overwritten with that share.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal class DefaultWidthSpreaderLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        applySpreadSize(layoutParams)
        return layoutParams
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        applySpreadSize(layoutParams)
        return layoutParams
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        applySpreadSize(layoutParams)
        return layoutParams
    }

    fun applySpreadSize(layoutParams: RecyclerView.LayoutParams) {
        if (orientation == HORIZONTAL) {
            val parentWidth = width - paddingRight - paddingLeft
            // The share is computed from the current width and item count at the moment the params
            // are generated. Example: width 360 with 12 px padding on each side and 4 items gives
            // 336 / 4 = 84 px each, and 5 items gives 67.2, which rounds to 67. With zero items
            // the division yields infinity or NaN, and roundToInt throws on NaN.
            layoutParams.width = (parentWidth.toDouble() / itemCount).roundToInt()
        } else if (orientation == VERTICAL) {
            val parentHeight = height - paddingBottom - paddingTop
            layoutParams.height = (parentHeight.toDouble() / itemCount).roundToInt()
        }
    }
}
