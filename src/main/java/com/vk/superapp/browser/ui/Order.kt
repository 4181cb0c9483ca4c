package com.vk.superapp.browser.ui

/**
 * An order that the browser polls until it is ready (see Pingable.ping).
 */
interface Order {
    val orderId: Int

    val isReady: Boolean
}
