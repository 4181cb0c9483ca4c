/*
 * Answers the order confirmation sheet for an app order. Dismissing it reports a user-denied
 * failure for the order box to the page. Confirming it turns the sheet's three-way answer into a
 * numeric code and sends that code with the order's id, the app id and the confirm hash.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

class ConfirmFormCallback(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val orderInfo: WebOrderInfo
) : VkOrderConfirmSheetDialog.Callback {
    override fun onDismiss() {
        browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null)
    }

    override fun onConfirm(responseCode: Boolean?) {
        // Despite its name, orderId holds that code: true gives 1, false gives 2 and null gives 3,
        // so a confirm with no answer sends 3.
        val orderId = when (responseCode) {
            true -> 1
            false -> 2
            null -> 3
        }
        browserView.sendOrderResult(orderInfo.orderId, application.appId, orderId, orderInfo.confirmHash.orEmpty())
    }
}
