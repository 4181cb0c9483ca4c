/*
 * Reapplies the web app's presentation to the browser screen. It sets the activity orientation
 * from the held app, posts an action-controller refresh to the UI thread, and aligns the menu
 * button for the menu style. Each step runs only when its listener, controller or button is
 * present, and each step runs independently of the others.
 */
package com.vk.superapp.browser.ui

import android.content.pm.ActivityInfo
import android.view.Gravity
import android.widget.FrameLayout
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.ui.shortcats.ActionControllerRunnable
import com.vk.superapp.core.utils.ThreadUtils

// Function: applies the app's screen orientation, refreshes the action controller on the UI thread
// and aligns the menu button for the current menu style
class BrowserViewLayoutUpdater(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication
) : Function0<Unit> {

    override fun invoke() {
        browserView.orientationListener?.let {
            val orientation = browserView.appHolder.requireApp().orientation
            (it as VkBrowserFragment).activity?.requestedOrientation = when (orientation) {
                // An orientation of 1 gives landscape and 2 gives portrait. Any other value leaves
                // the orientation to the system.
                1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        browserView.actionController?.let {
            ThreadUtils.runUiThread(ActionControllerRunnable(it))
        }
        browserView.menuButton?.let { menuButton ->
            val menuFactory = browserView.menuFactory()
            // Only FrameLayout params carry gravity, so with any other params the button stays
            // where it is. Reassigning layoutParams makes the button lay out again.
            if (menuButton.layoutParams is FrameLayout.LayoutParams) {
                menuButton.layoutParams = (menuButton.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = when (menuFactory.style) {
                        VkBrowserMenuStyle.NONE -> Gravity.END or Gravity.TOP
                        // ALERT follows isLeftAligned from the constructor's application: true
                        // gives START|TOP and false gives END|TOP.
                        VkBrowserMenuStyle.ALERT ->
                            if (application.isLeftAligned) Gravity.START or Gravity.TOP
                            else Gravity.END or Gravity.TOP
                        // These two styles get START with no vertical part.
                        VkBrowserMenuStyle.ACTION_SHEET,
                        VkBrowserMenuStyle.POPUP_MENU -> Gravity.START
                    }
                }
            }
        }
    }
}
