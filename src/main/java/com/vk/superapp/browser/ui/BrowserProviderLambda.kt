/*
 * Supplies the browser on demand by reading it from the fragment's browser view at each call
 * rather than storing it.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.browser.VkBrowser

class BrowserProviderLambda(private val fragment: VKPaySuperAppFragment) : () -> VkBrowser {
    override fun invoke(): VkBrowser = fragment.browserView.browser
}
