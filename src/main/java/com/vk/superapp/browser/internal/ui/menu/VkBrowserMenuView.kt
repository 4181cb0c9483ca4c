package com.vk.superapp.browser.internal.ui.menu

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * The top menu of the browser screen. Its "more" button anchors the hints shown after the first
 * layout.
 */
abstract class VkBrowserMenuView(context: Context) : FrameLayout(context) {

    protected abstract val moreButton: View

    /**
     * Whoever handles the menu's buttons (the browser view); null while none is attached, and
     * then the buttons do nothing.
     */
    var callback: Any? = null

    /**
     * The part of the "more" button visible on screen, in screen coordinates; empty when hidden.
     */
    fun moreButtonGlobalVisibleRect(): Rect = Rect().also { moreButton.getGlobalVisibleRect(it) }
}
