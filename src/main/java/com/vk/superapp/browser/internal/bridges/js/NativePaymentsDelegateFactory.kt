/*
 * Each call returns a new JsNativePaymentsDelegate for the captured bridge, typed only as Any.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsNativePaymentsDelegate

internal class NativePaymentsDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return JsNativePaymentsDelegate(bridge)
    }
}
