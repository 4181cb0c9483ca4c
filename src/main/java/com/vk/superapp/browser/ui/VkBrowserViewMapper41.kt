/*
 * Adapts VkBrowserView.OrderInfoMapper to an RxJava Function, so a stream of goods order item DTOs
 * can be mapped into WebOrderInfo values.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.superapp.api.dto.app.WebOrderInfo

import io.reactivex.rxjava3.functions.Function

class VkBrowserViewMapper41(
    private val mapper: VkBrowserView.OrderInfoMapper,
) : Function<GoodsOrdersOrderItemDto, WebOrderInfo> {
    override fun apply(value: GoodsOrdersOrderItemDto): WebOrderInfo {
        return mapper(value)
    }
}
