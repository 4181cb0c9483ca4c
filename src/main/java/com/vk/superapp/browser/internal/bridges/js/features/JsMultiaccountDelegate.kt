/*
 * Keeps the core browser bridge it is given and nothing more.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge

internal class JsMultiaccountDelegate(val bridge: JsVkBrowserCoreBridge) {
}
