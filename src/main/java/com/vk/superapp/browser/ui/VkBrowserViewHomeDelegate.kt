/*
 * Exposes the browser view's context as an Activity for the action controller. It gives null when
 * the context yields no activity.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import com.vk.superapp.browser.internal.ui.shortcats.ActionController
import dagger.hilt.android.internal.ThreadUtil

class VkBrowserViewHomeDelegate(private val browserView: VkBrowserView) :
    ActionController.View {
    val activity: Activity?
        get() = ThreadUtil.toActivitySafe(browserView.context)
}
