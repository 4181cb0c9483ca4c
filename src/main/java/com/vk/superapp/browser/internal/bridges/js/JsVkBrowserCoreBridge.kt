package com.vk.superapp.browser.internal.bridges.js

import android.content.Context
import android.graphics.Rect
import android.webkit.WebView
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/**
 * The JS side of a hosted web app: replies to the VK Bridge methods it called. Subclasses deliver
 * the events to the page.
 */
abstract class JsVkBrowserCoreBridge : BaseWebBridge() {

    /**
     * The context of the hosting screen, or null once it is gone.
     */
    abstract val context: Context?

    /**
     * The presenter of the mini app screen the bridge serves, or null once the screen is gone.
     */
    internal abstract val presenter: VkUiView.Presenter?

    /**
     * The WebView the page runs in, or null when there is none.
     */
    abstract fun webView(): WebView?

    /**
     * Sends the "...Result" event of type with data; requestId, when not null, is echoed back.
     */
    abstract fun sendEventSuccess(type: JsApiMethodType, requestId: String?, data: JSONObject)

    /**
     * Sends the "...Failed" event of type with the given error payload.
     */
    abstract fun sendEventFailed(type: JsApiMethodType, error: JSONObject)

    /**
     * Sends event with data at once, not waiting for the page to be ready.
     */
    abstract fun sendEventInstantly(event: JsApiEvent, data: JSONObject)

    fun sendEventSuccess(type: JsApiMethodType, data: JSONObject) {
        sendEventSuccess(type, null, data)
    }

    fun sendEventFailed(type: JsApiMethodType, error: VkAppsErrors.Client) {
        sendEventFailed(type, error.toJSON())
    }

    /**
     * A failure without a reason is reported as UNKNOWN_ERROR.
     */
    fun sendEventFailed(type: JsApiMethodType) {
        sendEventFailed(type, VkAppsErrors.Client.UNKNOWN_ERROR)
    }

    /**
     * A throwable carries no error code the web app knows, so it is reported as UNKNOWN_ERROR.
     */
    fun sendEventFailed(type: JsApiMethodType, error: Throwable) {
        sendEventFailed(type, VkAppsErrors.Client.UNKNOWN_ERROR)
    }

    /**
     * Closes the web app: with useCloser the host's closer gets data, otherwise the app is just
     * finished. Does nothing once the screen is gone.
     */
    internal fun onWebAppClose(data: VkUiCloseData, useCloser: Boolean) {
        val view = presenter?.view ?: return
        if (useCloser) view.closer(data) else view.finishApp()
    }

    companion object {
        /**
         * The on-screen bounds of the WebView the bridges serve, shared by all bridges; empty until
         * the view is laid out.
         */
        @JvmField
        val bounds = Rect()
    }
}
