/*
 * Wraps web order info for polling, taking the order id from it and counting as ready once its
 * status is LOADED.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.Status
import com.vk.superapp.api.dto.app.WebOrderInfo

class PingWebOrder(
    val webOrderInfo: WebOrderInfo
) : Order {
    override val orderId: Int = webOrderInfo.orderId
    override val isReady: Boolean = webOrderInfo.status == Status.LOADED
}
