/*
 * Handles the outcome of confirming an order for the `SHOW_ORDER_BOX` bridge call. Only
 * `ConfirmResult.OK` counts as success; every other result is reported to the web app as an
 * unknown client error.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.ConfirmResult
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONObject

class OrderConfirmResultHandler(
    private val browserView: VkBrowserView,
    private val orderId: Int
) : (ConfirmResult) -> Unit {
    override fun invoke(result: ConfirmResult) {
        if (result == ConfirmResult.OK) {
            // The success payload gets the `order_id` given at construction.
            val successData = browserView.getSuccessResult()
            successData.put("order_id", orderId)
            browserView.browser.sendSuccessEvent(JsApiMethodType.SHOW_ORDER_BOX, successData)
        } else {
            browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.UNKNOWN_ERROR, null)
        }
        // Shown after either event, passing `1`, whereas `OrderErrorHandler` passes `2`.
        VkOrderResultSheetDialog(browserView.context).show(browserView.appLoader.requireApp().isHtmlGame, 1)
    }
}
