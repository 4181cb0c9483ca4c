/*
 * Exposes JavaScript-callable hooks that pass proxied request data and device info from a web page
 * to an optional holder, doing nothing while the holder is null.
 */
package com.vk.superapp.bridges.js.proxy

import android.webkit.JavascriptInterface

interface JsProxyBridge {

    val bodyHolder: JsProxyDataHolder?

    @JavascriptInterface
    fun onWebAppCheckHost(url: String): Boolean = false

    /**
     * This and the next method pass requestId through unchanged, so the holder receives matching
     * keys for registration and body.
     */
    @JavascriptInterface
    fun onWebAppProxyAddAwaitRequest(requestId: String) {
        bodyHolder?.registerAsyncRequest(requestId)
    }

    @JavascriptInterface
    fun onWebAppProxyInterceptAsyncRequest(requestId: String, body: String, contentType: String) {
        bodyHolder?.asyncPutBody(requestId, body, contentType)
    }

    @JavascriptInterface
    fun onWebAppProxyDeviceInfo(info: String) {
        bodyHolder?.updateInfo(info)
    }
}
