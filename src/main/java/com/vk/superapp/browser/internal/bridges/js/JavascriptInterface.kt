package com.vk.superapp.browser.internal.bridges.js

/**
 * The object a page's WebView exposes to JavaScript, kept with the page in the apps cache.
 */
interface JavascriptInterface {
    /**
     * The bridge that answers the page's VK Bridge calls.
     */
    val baseBridge: JsVkBrowserCoreBridge
}
