/*
 * Holds the browser bridge under its core bridge type and does nothing else.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

internal class JsFollowersModeBridgeDelegate(bridge: JsVkBrowserBridge) {

    val bridge: JsVkBrowserCoreBridge = bridge
}
