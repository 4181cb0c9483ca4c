/*
 * Each call returns a new JsVkPayCheckoutDelegate for the captured bridge, typed only as Any.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsVkPayCheckoutDelegate

internal class VkPayCheckoutDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return JsVkPayCheckoutDelegate(bridge)
    }
}
