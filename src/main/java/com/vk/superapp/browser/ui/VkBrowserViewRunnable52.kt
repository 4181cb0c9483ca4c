/*
 * Shows one onboarding hint anchored just below the menu's more button, but only when an activity
 * exists and the menu has been laid out.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.graphics.Rect
import androidx.core.view.ViewCompat
import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView

class VkBrowserViewRunnable52(private val browserView: VkBrowserView, private val menuView: VkBrowserMenuView) : Runnable {
    override fun run() {
        val activity: Activity? = browserView.activity()
        if (activity != null) {
            // Before the first layout, the work is deferred to a layout-change listener built from
            // the same menu, browser view and activity.
            if (ViewCompat.isLaidOut(menuView)) {
                val rect: Rect = menuView.moreButtonGlobalVisibleRect()
                // The anchor is moved down by 4dp, converted to pixels.
                rect.offset(0, Screen.dp(4f))
                // Only one hint is shown: badges first, then third-party buttons, then recommendations
                if (browserView.showBadgesIntroHint(activity, rect) == null
                    && browserView.showThirdPartyButtonsHint(activity, rect) == null) {
                    browserView.showRecommendationsHint(activity, rect)
                }
                // This flag is set even when none of the three hints appeared.
                browserView.hintsShown = true
            } else {
                menuView.addOnLayoutChangeListener(
                    `VkBrowserView$showHintsOnTopMenu$lambda$23$lambda$22$$inlined$doOnLayoutWithoutDelay$1`(menuView, browserView, activity)
                )
            }
        }
    }
}
