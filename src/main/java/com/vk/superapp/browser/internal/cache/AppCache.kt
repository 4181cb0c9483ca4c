/*
 * Cached state of one web app: its WebView, which may be null, its JavaScript interface, and the
 * mutable UI state kept with them.
 */
package com.vk.superapp.browser.internal.cache

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

/**
 * Swipe-to-close and the dev console default to true, and the banner ad defaults to false.
 */
internal data class AppCache(
    val webView: WebView?,
    val js: JavascriptInterface,
    var lastLoadedUrl: String? = null,
    var statusNavBarConfig: StatusNavBarConfig? = null,
    var chromeSettings: ChromeSettings = ChromeSettings(),
    var recycler: Recycler? = null,
    var isSwipeToCloseEnabled: Boolean = true,
    var isDevConsoleShowed: Boolean = true,
    var isBannerAdShowed: Boolean = false,
    var fragment: String? = null
) {
    /**
     * The bridges of the page: the object its JavaScript talks to.
     */
    val bridges: JavascriptInterface get() = js

    /**
     * Both the full-screen view and its callback default to null.
     */
    data class ChromeSettings(
        val fullScreenView: View? = null,
        val customViewCallback: WebChromeClient.CustomViewCallback? = null
    )

    interface Recycler
}
