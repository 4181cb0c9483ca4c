/*
 * Opens the view's menu popup with null passed as the overlay popup view.
 */
package com.vk.superapp.browser.ui

class MenuPopupAction(
    private val view: VkBrowserView,
) : () -> Unit {
    override fun invoke() {
        view.showMenuPopup(null)
    }
}
