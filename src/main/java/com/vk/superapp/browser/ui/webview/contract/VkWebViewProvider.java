/*
 * Contract for supplying a WebView: one method builds it and the other configures an existing one.
 */
package com.vk.superapp.browser.ui.webview.contract;

import android.webkit.WebView;

public interface VkWebViewProvider {
    WebView create();

    void configure(WebView webView);
}
