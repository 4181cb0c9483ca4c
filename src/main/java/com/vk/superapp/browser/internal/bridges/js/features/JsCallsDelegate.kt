/*
 * Keeps a JsVkBrowserBridge, stored under its JsVkBrowserCoreBridge type, along with an optional
 * VkUiView presenter; the class declares no methods.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

internal class JsCallsDelegate(bridge: JsVkBrowserBridge, private val presenter: VkUiView.Presenter?) {

    private val bridge: JsVkBrowserCoreBridge = bridge
}
