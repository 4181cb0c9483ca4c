/*
 * Function object that reads the webOrderInfo property out of a PingWebOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebOrderInfo

object WebOrderInfoProperty : (PingWebOrder) -> WebOrderInfo {
    override fun invoke(pingWebOrder: PingWebOrder) = pingWebOrder.webOrderInfo
}
