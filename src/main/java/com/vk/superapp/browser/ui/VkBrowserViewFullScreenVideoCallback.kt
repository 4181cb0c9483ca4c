/*
 * Serves as the full-screen video callback without overriding anything, and holds only a layout
 * and the browser view.
 */
package com.vk.superapp.browser.ui

import android.widget.FrameLayout

class VkBrowserViewFullScreenVideoCallback(
    val layout: FrameLayout,
    val browserView: VkBrowserView
) : VkBrowserView.OnFullScreenVideoCallback
