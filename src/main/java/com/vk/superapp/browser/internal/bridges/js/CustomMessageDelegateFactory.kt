/*
 * Each call returns a new JsCustomMessageDelegate bound to the captured bridge, typed only as Any.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsCustomMessageDelegate

internal class CustomMessageDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return JsCustomMessageDelegate(bridge)
    }
}
