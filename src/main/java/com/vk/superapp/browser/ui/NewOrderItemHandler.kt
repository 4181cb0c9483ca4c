/*
 * Receives a new goods-order item and posts a StoreOrderIdRunnable for it to the host view.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.superapp.api.dto.app.WebApiApplication

class NewOrderItemHandler(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
) : (GoodsOrdersNewOrderItemDto) -> Unit {
    override fun invoke(dto: GoodsOrdersNewOrderItemDto) {
        // If hostView is null, the safe call skips posting, so the item is dropped.
        browserView.hostView?.post(
            StoreOrderIdRunnable(
                dto = dto,
                browserView = browserView,
                application = application
            )
        )
    }
}
