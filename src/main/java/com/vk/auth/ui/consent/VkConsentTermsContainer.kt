/*
 * Builds a vertical stack of text views, one per term string, each driven by its own
 * TermsTextController that shares the accent colour and URL click callback. Controllers are kept
 * so all can be detached when the container leaves the window, and urlClickListener must be
 * assigned before addTextViews runs.
 */
package com.vk.auth.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.auth.main.TermsLink
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.terms.TermsTextController
import com.vk.core.extensions.resolveInt
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.typography.setFont
import info.dombezzabot.client.R

class VkConsentTermsContainer(context: Context, attrs: AttributeSet?) :
    android.widget.LinearLayout(context, attrs, 0) {

    val delegate = TermsTextDelegate(0, 0, 0)

    /**
     * Read by addTextViews for each new controller; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var urlClickListener: (url: String) -> Unit

    /**
     * Holds every controller created by addTextViews so onDetachedFromWindow can call onDetachView
     * on each one.
     */
    private val controllers = mutableSetOf<TermsTextController>()
    private val accentColor = VkThemeHelperBase.resolveColor(R.attr.vk_connect_accent, context)

    init {
        orientation = VERTICAL
    }

    override fun onDetachedFromWindow() {
        controllers.forEach { it.onDetachView() }
        super.onDetachedFromWindow()
    }

    // Adds one text view per term, with link clicks handled by its own controller.
    fun addTextViews(texts: List<String>) {
        texts.forEachIndexed { index, term ->
            val tv = TextView(context)
            tv.setFont(2, 14f)
            tv.setTextColor(resolveInt(R.attr.vk_text_secondary, tv.context))
            val controller = TermsTextController(
                space = false,
                accentColor = accentColor,
                clickableTagsCount = 0,
                urlClickListener = urlClickListener,
            )
            controller.onAttachView(tv)
            controller.setText(term)
            controllers += controller

            addView(
                /* child = */ tv,
                /* params = */ ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                // The first view gets no top margin, so with three terms only the second and third
                // sit 12 dp below their predecessor.
                if (index > 0) {
                    topMargin = Screen.dp(12f)
                }
            }
            )
        }
    }

    fun setCustomLinkProvider(customLinkProvider: () -> List<TermsLink>) {
        delegate.provider = customLinkProvider
    }

}
