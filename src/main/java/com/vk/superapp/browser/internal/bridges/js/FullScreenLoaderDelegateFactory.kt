/*
 * Each call builds a new FullScreenLoaderDelegate from the bridge's presenter, not from the bridge
 * itself.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.js.features.FullScreenLoaderDelegate

internal class FullScreenLoaderDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    override fun invoke(): Any {
        return FullScreenLoaderDelegate(bridge.presenter)
    }
}
