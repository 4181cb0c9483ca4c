/*
 * Reports a failed app info update to the view's callback as a loading error.
 */
package com.vk.superapp.browser.ui

class UpdateAppInfoErrorCallback(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        // Always passes a new `IllegalStateException` with a fixed message.
        browserView.callback.onWebLoadingError(IllegalStateException("Failed to update app info"))
    }
}
