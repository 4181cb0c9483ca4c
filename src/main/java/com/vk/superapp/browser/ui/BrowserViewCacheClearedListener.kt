package com.vk.superapp.browser.ui

// Function: clears the browser's cache
class BrowserViewCacheClearedListener(private val browserView: VkBrowserView) : Function0<Unit> {
    override fun invoke() {
        // The true flag is passed straight through to the browser's clearCache.
        browserView.browser.clearCache(true)
    }
}
