/*
 * Builds a centered vertical header from three views added in init in a fixed order. First comes
 * an image view supplied by a Glide-based image controller. Below it are a semibold 20sp title and
 * a regular 14sp subtitle, both full width with themed colors. Callers fill in the text through
 * the public titleView and subtitleView. For the subtitle they can also call setMessage with a
 * string resource.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import bridges.SuperappBridges

import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.typography.FontFamily
import com.vk.typography.setFont

import info.dombezzabot.client.R

internal class IdentityHeaderView internal constructor(context: Context) : LinearLayout(context, null, 0) {
    private val imageController: GlideSuperappImageController
    val titleView: TextView = TextView(context)
    val subtitleView: TextView = TextView(context)

    init {
        SuperappBridges.getSuperappImage()
        imageController = GlideSuperappImageController(context)
        val view = imageController.view
        val pad18 = Screen.dp(18f)
        val pad28 = Screen.dp(28f)

        setPadding(pad18, pad28, pad18, pad18)
        orientation = VERTICAL

        // The image view is a fixed avatarSize square, centered in the column.
        addView(view, LayoutParams(avatarSize, avatarSize).apply { gravity = Gravity.CENTER })

        VkThemeHelperBase.setDynamicTextColor(titleView, R.attr.vk_text_muted)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        titleView.setFont(FontFamily.SEMIBOLD, 20f)
        titleView.setPadding(0, Screen.dp(16f), 0, 0)
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        subtitleView.gravity = Gravity.CENTER_HORIZONTAL
        subtitleView.setFont(FontFamily.REGULAR, 14f)
        VkThemeHelperBase.setDynamicTextColor(subtitleView, R.attr.vk_text_subhead)
        subtitleView.setPadding(0, Screen.dp(8f), 0, 0)
        addView(subtitleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Resolves the resource against this view's context and replaces any subtitle text set
     * earlier.
     */
    internal fun setMessage(@StringRes messageRes: Int) {
        subtitleView.text = context.getString(messageRes)
    }

    companion object {
        /**
         * Computed once, when the companion is first used, as 72dp converted to pixels.
         */
        val avatarSize = Screen.dp(72f)
    }
}
