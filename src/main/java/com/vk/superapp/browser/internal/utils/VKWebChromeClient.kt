package com.vk.superapp.browser.internal.utils

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The chrome client of a mini app WebView; webView is the view it is installed on, set by the
 * screen that installs it, or null before that.
 */
open class VKWebChromeClient : WebChromeClient() {

    var webView: WebView? = null
}
