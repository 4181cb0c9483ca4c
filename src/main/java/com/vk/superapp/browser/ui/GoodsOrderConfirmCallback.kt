/*
 * Answers the order confirmation sheet for a single goods item. Dismissing it reports a
 * user-denied failure for the goods order box. Confirming it creates an order for the item through
 * the superapp API, and the goods order handlers receive the result.
 */
package com.vk.superapp.browser.ui

import com.vk.core.extensions.plusAssign
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors
import kotlinx.coroutines.selects.wrapProgress
import superapp.SuperappBridgeRegistry

class GoodsOrderConfirmCallback(
    private val browserView: VkBrowserView, private val application: WebApiApplication, private val itemId: String
) : VkOrderConfirmSheetDialog.Callback {
    override fun onDismiss() {
        browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_GOODS_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null)
    }

    /**
     * responseCode is never read, so any confirmation creates the order.
     */
    override fun onConfirm(responseCode: Boolean?) {
        // Progress is shown on the view's context while the request runs, and the subscription's
        // disposable is added to browserView.disposables.
        browserView.disposables += SuperappBridgeRegistry.getSuperappApi().goodsOrders
            .createOrder(application.appId, itemId)
            .wrapProgress(browserView.context)
            .subscribe(GoodsOrderSuccessHandler(browserView, application), GoodsOrderErrorHandler(browserView))
    }
}
