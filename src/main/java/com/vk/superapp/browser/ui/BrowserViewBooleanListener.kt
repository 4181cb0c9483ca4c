package com.vk.superapp.browser.ui

// Function: called with a Boolean result; only accesses scopesController
class BrowserViewBooleanListener(private val browserView: VkBrowserView) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        browserView.scopesController
    }
}
