package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.superapp.api.dto.app.WebApiApplication
import superapp.SuperappBridgeRegistry

class StoreOrderIdRunnable(
    private val dto: GoodsOrdersNewOrderItemDto,
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
) : Runnable {
    override fun run() {
        // Without a payment URL, pendingOrderId keeps its previous value.
        if (dto.paymentUrl != null) {
            browserView.pendingOrderId = dto.orderId
            // Only the links bridge is obtained; the payment URL is not opened here.
            SuperappBridgeRegistry.getSuperappLinksBridge()
        }
    }

}
