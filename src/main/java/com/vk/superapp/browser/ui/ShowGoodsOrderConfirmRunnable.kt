/*
 * Runnable that opens an order confirmation sheet for a goods item, filling the title, description
 * and image from the item DTO, with autoBuyInfo set to null.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersGoodItemDto
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog

class ShowGoodsOrderConfirmRunnable(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val dto: GoodsOrdersGoodItemDto,
    private val info: JsShowOrderBoxDelegate.OrderInfo
) : Runnable {
    override fun run() {
        // The callback receives info.item, the item from the order request, while every text shown
        // in the sheet comes from dto.
        VkOrderConfirmSheetDialog(browserView.context, ShowGoodsOrderConfirmCallback(browserView, application, info.item)).showOrderConfirmDialog(
            VkOrderConfirmSheetDialog.OrderParams(
                title = dto.title,
                description = dto.description,
                imageUrl = dto.imageUrl,
                autoBuyInfo = null
            )
        )
    }

}
