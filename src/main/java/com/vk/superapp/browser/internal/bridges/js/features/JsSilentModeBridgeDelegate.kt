/*
 * Stores the given browser bridge only under its core-bridge type, in a private field, and defines
 * nothing else.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

internal class JsSilentModeBridgeDelegate(
    bridge: JsVkBrowserBridge
) {
    private val bridge: JsVkBrowserCoreBridge = bridge
}
