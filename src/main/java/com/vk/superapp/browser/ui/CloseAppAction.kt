/*
 * Adapts `onCloseApp` to a no-argument function value.
 */
package com.vk.superapp.browser.ui

class CloseAppAction(private val browserView: VkBrowserView) : () -> Unit {
    override fun invoke() {
        browserView.onCloseApp()
    }
}
