package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

/**
 * The VK Pay checkout feature of a web app bridge: answers the checkout calls on bridge.
 */
internal class JsVkPayCheckoutDelegate(val bridge: JsVkBrowserCoreBridge)
