/*
 * Opens the view's invite box for the application given at construction, with text left null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication

class ShowInviteBoxAction(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
) : () -> Unit {
    override fun invoke() {
        view.showInviteBox(application, text = null)
    }
}
