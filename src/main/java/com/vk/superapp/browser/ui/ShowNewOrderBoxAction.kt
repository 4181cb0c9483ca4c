/*
 * Retry action that shows the progress dialog again and restarts the order box flow with the same
 * application and order info.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.core.ui.VkDialogInterface

class ShowNewOrderBoxAction(
    private val browserView: VkBrowserView,
    private val dialog: VkDialogInterface,
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : () -> Unit {
    override fun invoke() {
        // Showing the dialog before showNewOrderBox makes it visible when the new attempt begins.
        dialog.show()
        browserView.showNewOrderBox(dialog, application, orderInfo)
    }
}
