/*
 * Each call returns a new JsShowOrderBoxDelegate for the captured bridge, typed only as Any.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate

internal class ShowOrderBoxDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return JsShowOrderBoxDelegate(bridge)
    }
}
