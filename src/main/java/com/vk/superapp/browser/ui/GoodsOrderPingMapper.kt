/*
 * Maps each order item to a PingWebGoodsOrder, pairing every item with the same index fixed at
 * construction.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto

class GoodsOrderPingMapper(
    private val index: Int,
) : (GoodsOrdersOrderItemDto) -> PingWebGoodsOrder {
    override fun invoke(item: GoodsOrdersOrderItemDto) = PingWebGoodsOrder(item, index)
}
