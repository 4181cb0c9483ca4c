/*
 * Groups the cache manager, an optional WebView provider and a JavaScript interface provider; the
 * constructor takes the concrete in-memory manager but exposes it only as AppsCacheManager.
 */
package com.vk.superapp.browser.internal.cache

import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider

internal class AppStateStoreCached(
    manager: AppsCacheInMemoryManager,
    val webViewProvider: VkWebViewProvider?,
    jsProvider: VkJsInterfaceProvider
) {
    val cacheManager: AppsCacheManager = manager
    val jsInterfaceProvider: VkJsInterfaceProvider = jsProvider
}
