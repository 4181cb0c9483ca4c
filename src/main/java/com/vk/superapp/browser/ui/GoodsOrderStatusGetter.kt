/*
 * Extracts the goodsOrderStatus, which may be null, from a PingWebGoodsOrder for use as a mapping
 * function.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto

internal object GoodsOrderStatusGetter : (PingWebGoodsOrder) -> GoodsOrdersOrderItemDto? {

    override fun invoke(goodsOrder: PingWebGoodsOrder) = goodsOrder.goodsOrderStatus
}
