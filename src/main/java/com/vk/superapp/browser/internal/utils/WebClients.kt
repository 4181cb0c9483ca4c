package com.vk.superapp.browser.internal.utils

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewClientCompat

internal class WebClients {
    /**
     * Client is mutable so the same WebView can get another client.
     */
    internal data class Holder(
        val webView: WebView,
        var client: WebViewClient
    )

    internal interface FullScreenVideoCallback

    internal class BaseWebViewClient : WebViewClientCompat()
}
