package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

/**
 * A pending scopes request of a mini app: the bridge to answer on and the method the scopes were
 * requested with.
 */
interface RequestScopesCallback {
    val bridge: JsVkBrowserCoreBridge
    val methodType: JsApiMethodType
}
