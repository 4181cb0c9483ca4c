/*
 * Holds the browser bridge, seen through its core bridge type, and a presenter that can be
 * replaced after construction. It also keeps a fixed button height.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

internal class JsChatDelegate(bridge: JsVkBrowserBridge, presenter: VkUiView.Presenter?) {
    private val coreBridge: JsVkBrowserCoreBridge = bridge

    var presenter = presenter
        set(value) {
            field = value
        }


    private companion object {

        val BUTTON_HEIGHT = Screen.dp(72f)

    }
}
