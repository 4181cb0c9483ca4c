/*
 * Handles the order info returned while the progress dialog is up. It always dismisses that dialog
 * first. With info, it posts ShowOrderStatusRunnable to the host view; without info, it reports a
 * SHOW_ORDER_BOX failure to the web app.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface

class OrderInfoHandler(
    private val browserView: VkBrowserView,
    private val dialog: VkDialogInterface,
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : (WebOrderInfo?) -> Unit {
    override fun invoke(webOrderInfo: WebOrderInfo?) {
        // Dismissed before the branch so the progress dialog closes in both outcomes, yet the same
        // dialog is still handed on as progressDialog.
        dialog.dismiss()
        if (webOrderInfo != null) {
            browserView.hostView?.post(
                ShowOrderStatusRunnable(
                    webOrderInfo = webOrderInfo,
                    browserView = browserView,
                    application = application,
                    progressDialog = dialog,
                    orderInfo = orderInfo
                )
            )
        } else {
            // A null result is reported as USER_DENIED, with null passed as the third argument.
            browserView.browser.sendFailureEvent(
                JsApiMethodType.SHOW_ORDER_BOX,
                VkAppsErrors.Client.USER_DENIED,
                null
            )
        }
    }
}
