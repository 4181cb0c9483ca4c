/*
 * The contract for a browser that hosts a web app in a WebView and talks to the page's JavaScript.
 * Its methods cover the WebView lifecycle (prepare, pause, resume, saving state, destroy),
 * navigation and loading, and sending responses, data events and errors back to the page. They
 * also cover turning native and banner ads on and off, and tracking the request ids that tie
 * replies to calls.
 */
package com.vk.superapp.browser.internal.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.AppStateHolderCached
import com.vk.superapp.browser.ui.AddToFavoritesCreateError
import com.vk.superapp.browser.internal.utils.WebClients.FullScreenVideoCallback
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONObject

interface VkBrowser {
    val state: AppStateHolderCached
    fun openFile(intent: Intent, handled: Boolean)
    fun openCameraResult(result: Boolean, intent: Intent?)
    fun sendResponse(event: EventNames, result: BaseEvent.Response)
    fun sendDataEvent(event: JsApiEvent, data: JSONObject)
    fun sendDataEventInstantly(event: JsApiEvent, data: JSONObject)
    fun sendError(event: EventNames, error: BaseEvent.Error)
    fun disableNativeAd()
    fun enableNativeAd()
    fun setAdvertisementData(adUserData: AdUserData?, adPlacementTypes: List<AdvertisementType>, adConfig: WebAdConfig)

    /**
     * Takes the container to host the page in, a saved Bundle that may be null, and a callback for
     * full-screen video, and returns the WebView.
     */
    fun prepare(container: FrameLayout, state: Bundle?, callback: FullScreenVideoCallback): WebView
    fun emitDataEvent(type: String, data: JSONObject)
    fun runJS(js: String)
    fun navigateBack(): Boolean
    fun clearCache(webViewClearLocalStorage: Boolean): Boolean
    fun loadUrl(url: String, headers: Map<String, String>, isBackTransition: Boolean)
    fun currentUrl(): String?
    fun destroy()
    fun saveInstanceState(outState: Bundle)
    fun pause()
    fun resume()
    fun pauseBannerAd()
    fun resumeBannerAd(context: Context)
    /**
     * One of two overloads; the other also takes an AddToFavoritesCreateError.
     */
    fun checkForBackgroundWork(withFragment: Boolean): Boolean
    fun checkForBackgroundWork(
            onAddToProfileClick: AddToFavoritesCreateError,
            withFragment: Boolean
    ): Boolean

    fun isCameraRequest(requestCode: Int): Boolean
    fun sendSuccessEvent(type: JsApiMethodType, data: JSONObject)
    fun sendFailureEvent(type: JsApiMethodType, error: Throwable)
    /**
     * The optional key-value pair defaults to null, so callers may pass only the method type and
     * the client error.
     */
    fun sendFailureEvent(
            type: JsApiMethodType, client: VkAppsErrors.Client,
            additional: Pair<String, Any?>? = null
    )

    /**
     * Takes a ready JSONObject as failure data, unlike sendFailureEvent, which takes a Throwable
     * or a client error.
     */
    fun sendEventFailed(type: JsApiMethodType, data: JSONObject)

    /**
     * Returns a non-null String for an event name, while the overload for a method type may return
     * null.
     */
    fun getRequestId(event: EventNames): String
    fun getRequestId(type: JsApiMethodType): String?
    fun clearRequestId(type: JsApiMethodType)
}
