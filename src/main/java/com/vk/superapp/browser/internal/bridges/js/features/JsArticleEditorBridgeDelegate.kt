/*
 * Holds the browser bridge as its core bridge type and defines no behaviour of its own.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

internal class JsArticleEditorBridgeDelegate(bridge: JsVkBrowserBridge) {
    private val bridge: JsVkBrowserCoreBridge = bridge
}
