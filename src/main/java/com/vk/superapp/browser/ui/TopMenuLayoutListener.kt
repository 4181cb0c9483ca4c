/*
 * Waits for the view's first layout change, then offers hints anchored just below the menu's more
 * button and records that the top-menu hint was shown.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView

/**
 * После раскладки меню показывает одну из подсказок у кнопки «ещё».
 */
class TopMenuLayoutListener(
    private val menuView: VkBrowserMenuView, private val browserView: VkBrowserView, private val activity: Activity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Because the listener removes itself first, its body runs only once, on the first layout
        // change after it is registered.
        v.removeOnLayoutChangeListener(this)

        val anchorBounds: Rect = menuView.moreButtonGlobalVisibleRect()
        // Moves the anchor 4 dp down without changing its width or height.
        anchorBounds.offset(0, Screen.dp(4f))
        browserView.apply {
            // Third-party buttons are tried only if the badges intro returned null, and
            // recommendations only if both returned null.
            if (showBadgesIntroHint(activity, anchorBounds) == null &&
                showThirdPartyButtonsHint(activity, anchorBounds) == null) {
                showRecommendationsHint(activity, anchorBounds)
            }
        }

        // This flag is set even when every hint call returned null.
        browserView.topMenuHintShown = true
    }
}
