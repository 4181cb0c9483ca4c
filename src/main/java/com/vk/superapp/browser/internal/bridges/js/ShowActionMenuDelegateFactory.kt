package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.JsShowActionMenuDelegate

/**
 * Makes an action menu delegate bound to bridge.
 */
internal class ShowActionMenuDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        // It gets both the bridge and the bridge's presenter.
        return JsShowActionMenuDelegate(bridge, bridge.presenter)
    }
}
