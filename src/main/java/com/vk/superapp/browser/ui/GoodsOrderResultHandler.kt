/*
 * Decides a goods order's outcome from its order and payment status and reports it to the web app
 * for SHOW_GOODS_ORDER_BOX. All the work is posted to the root view's queue, so nothing happens
 * when rootView is null. A settled order is marked true in browserView.goodsOrderResults under
 * orderId, and an unsettled one may be checked again through showGoodOrderStatus.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface
import org.json.JSONObject

internal class GoodsOrderResultHandler(
    private val browserView: VkBrowserView,
    private val progressDialog: VkDialogInterface,
    private val orderId: Int
) : (GoodsOrdersOrderItemDto) -> Unit {

    override fun invoke(dto: GoodsOrdersOrderItemDto) {
        browserView.rootView?.post {

            val vdi = progressDialog
            val orderStatus = dto.orderStatus
            val paymentStatus = dto.paymentStatus
            val client = VkAppsErrors.Client.UNKNOWN_ERROR
            val results = browserView.goodsOrderResults
            val browser = browserView.browser
            val i = orderId
            val presenter = browserView.presenter
            val context = browserView.context
            // Paid orders have payment status 1 and order status 1, 2 or 3, and only order status
            // 1 counts as success; for example, order 2 with payment 1 is marked settled but
            // reported as UNKNOWN_ERROR with a failed sheet.
            if (orderStatus != null && orderStatus in 1..3 && paymentStatus != null && paymentStatus == 1) {
                results[i] = true
                vdi.dismiss()
                if (orderStatus == 1) {
                    val obj = JSONObject().put("success", true)
                    // The order_id sent back comes from browserView.goodsOrderId, not from this
                    // handler's orderId.
                    obj.put("order_id", browserView.goodsOrderId)
                    browser.sendSuccessEvent(JsApiMethodType.SHOW_GOODS_ORDER_BOX, obj)
                    VkOrderResultSheetDialog(context).show(presenter.requireApp().isHtmlGame, VkOrderResultSheetDialog.TYPE_SUCCESSFUL)
                } else {
                    browser.sendFailureEvent(JsApiMethodType.SHOW_GOODS_ORDER_BOX, client, null)
                    VkOrderResultSheetDialog(context).show(presenter.requireApp().isHtmlGame, VkOrderResultSheetDialog.TYPE_FAILED)
                }
            } else if (paymentStatus == null || paymentStatus != -1) {
                // The order is checked again only if its entry is false and payment status is not
                // 0; for example, payment 0 always ends with USER_DENIED.
                if (results[i] == false && (paymentStatus == null || paymentStatus != 0)) {
                    browserView.showGoodOrderStatus(vdi, i)
                } else {
                    vdi.dismiss()
                    browser.sendFailureEvent(JsApiMethodType.SHOW_GOODS_ORDER_BOX, VkAppsErrors.Client.USER_DENIED, null)
                }
            } else {
                // Payment status -1 marks the order settled and reports it as UNKNOWN_ERROR with a
                // failed sheet.
                results[i] = true
                vdi.dismiss()
                browser.sendFailureEvent(JsApiMethodType.SHOW_GOODS_ORDER_BOX, client, null)
                VkOrderResultSheetDialog(context).show(presenter.requireApp().isHtmlGame, VkOrderResultSheetDialog.TYPE_FAILED)
            }
        }
    }
}
