package com.vk.superapp.browser.internal.delegates.data

import com.vk.superapp.api.dto.app.WebApiApplication

/**
 * What a browser screen opens: a registered mini app, or a plain page.
 */
sealed class VkUiData {

    /**
     * A mini app; urlToLoad, when set, is opened instead of the app's own link.
     */
    class App(
        @JvmField val app: WebApiApplication,
        @JvmField val urlToLoad: String?,
        @JvmField val dialogId: Long?,
        @JvmField val entryPoint: Int
    ) : VkUiData()

    /**
     * A page at url, loaded with httpHeaders. vkUi marks a VK UI page; shouldAppendVkUiQueries
     * asks for the launch parameters to be added to its URL.
     */
    class Page(
        @JvmField val url: String?,
        @JvmField val httpHeaders: Map<String, String>?,
        @JvmField val appId: Long,
        @JvmField val vkUi: Boolean,
        @JvmField val shouldAppendVkUiQueries: Boolean
    ) : VkUiData()
}
