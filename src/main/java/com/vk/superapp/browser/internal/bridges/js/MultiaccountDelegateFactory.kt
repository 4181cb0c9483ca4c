/*
 * Each call returns a new JsMultiaccountDelegate for the captured bridge, typed only as Any.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsMultiaccountDelegate

internal class MultiaccountDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return JsMultiaccountDelegate(bridge)
    }
}
