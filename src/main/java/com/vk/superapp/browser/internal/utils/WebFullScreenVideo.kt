/*
 * Bundles app state with the browser view's full-screen video callback under the marker interface
 * WebClients.FullScreenVideoCallback.
 */
package com.vk.superapp.browser.internal.utils

import com.vk.superapp.browser.internal.cache.AppStateHolderCached
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.ui.VkBrowserView

internal class WebFullScreenVideo(
    state: AppStateHolderCached,
    callback: VkBrowserView.OnFullScreenVideoCallback
) : WebClients.FullScreenVideoCallback {
    /**
     * Exposed only through the AppStateHolder contract, which hides the cached implementation
     * passed in.
     */
    internal val state: AppStateHolder = state
    internal val callback: VkBrowserView.OnFullScreenVideoCallback = callback
}
