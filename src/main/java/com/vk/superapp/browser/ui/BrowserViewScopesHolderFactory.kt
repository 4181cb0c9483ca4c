package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.ui.scopes.ScopesHolder

// Function: creates a new ScopesHolder for the view's context
class BrowserViewScopesHolderFactory(private val browserView: VkBrowserView) : () -> Any {
    /**
     * Builds a new holder on every call; nothing is cached between invocations.
     */
    override fun invoke() = ScopesHolder(browserView.context)
}
