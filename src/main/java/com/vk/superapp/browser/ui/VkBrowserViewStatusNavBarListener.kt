/*
 * Saves a changed status and navigation bar config into the app state, but only when the change is
 * marked to be saved.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.data.StatusNavBarConfig
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController

class VkBrowserViewStatusNavBarListener(private val browserView: VkBrowserView) :
    StatusNavBarController.OnChangeListener {
    override fun onConfigChanged(config: StatusNavBarConfig, save: Boolean) {
        // The callback is required to be a VkBrowserFragment.Callback here
        browserView.callback as VkBrowserFragment.Callback
        // Unsaved changes leave the stored config as it was. The cast above throws when the
        // callback is not of that type.
        if (save) browserView.browser.state.appState.statusNavBarConfig = config
    }
}
