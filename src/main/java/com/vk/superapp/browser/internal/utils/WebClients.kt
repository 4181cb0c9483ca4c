/*
 * Groups small WebView helpers: a holder pairing a WebView with a replaceable client, a marker
 * interface and a compat client base.
 */
package com.vk.superapp.browser.internal.utils

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewClientCompat

class WebClients {
    internal data class Holder(
        val webView: WebView,
        var client: WebViewClient
    )

    interface FullScreenVideoCallback

    internal class BaseWebViewClient : WebViewClientCompat()
}
