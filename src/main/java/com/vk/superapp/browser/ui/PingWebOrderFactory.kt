/*
 * Stateless function object that wraps a WebOrderInfo in a new PingWebOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebOrderInfo

object PingWebOrderFactory : (WebOrderInfo) -> PingWebOrder {
    override fun invoke(info: WebOrderInfo) = PingWebOrder(info)
}
