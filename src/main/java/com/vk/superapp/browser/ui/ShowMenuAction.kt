/*
 * Opens the view's menu popup, passing null as the overlay popup view.
 */
package com.vk.superapp.browser.ui

class ShowMenuAction(
    private val view: VkBrowserView,
) : () -> Unit {
    override fun invoke() {
        view.showMenuPopup(overlayPopupView = null)
    }
}
