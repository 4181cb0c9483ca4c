/*
 * Builds a new SharingController on each call, wired to the view's browser and to a ShareTracker
 * for the same view.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.utils.share.SharingController

internal class SharingControllerProvider(
    private val browserView: VkBrowserView
) : () -> SharingController {

    override fun invoke() = SharingController(
        browserView.browser,
        ShareTracker(browserView)
    )
}
