/*
 * A goods order poll result that is ready when orderStatus is 1, 2 or 3, or when paymentStatus is
 * 0.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto

class PingWebGoodsOrder(
    val goodsOrderStatus: GoodsOrdersOrderItemDto,
    override val orderId: Int
) : Order {
    override val isReady: Boolean = goodsOrderStatus.orderStatus in 1..3 || goodsOrderStatus.paymentStatus == 0
}
