package com.vk.superapp.browser.internal.bridges.js

import android.webkit.WebView

/**
 * Loads the URL into the bridge's WebView while the presenter's redirect flag is true, then sets
 * it back to false; with no presenter, the URL still loads.
 */
internal class LoadUrlInvoker(private val url: String, private val bridge: JsVkBrowserBridge) :
    () -> Unit {
    override fun invoke() {
        val presenter = bridge.presenter
        presenter?.setRedirect(true)
        val webView: WebView? = bridge.webView()
        webView?.loadUrl(url)
        bridge.presenter?.setRedirect(false)
    }
}
