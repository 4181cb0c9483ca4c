/*
 * Keeps a core bridge and defines OrderInfo, whose orderId defaults to zero.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

class JsShowOrderBoxDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {
    data class OrderInfo(val type: String, val item: String, val orderId: Int = 0)
}
