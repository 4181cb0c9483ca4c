/*
 * Handles the web app's voice assistant perform-event call by turning its JSON parameters into a
 * vk.me/marusia link and opening it through the superapp links bridge. The request first passes
 * the bridge's running and acceptance checks, then goes through parsing, Base64 decoding and URL
 * encoding. Once past those checks it ends in a success or failure event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.net.Uri
import android.util.Base64
import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

internal class JsVoiceAssistantBridgeDelegate(bridge: JsVkBrowserBridge) {

    val bridge: JsVkBrowserCoreBridge = bridge

    internal fun delegateVKWebAppVoiceAssistantPerformEvent(data: String?) {
        val methodType = JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT
        // Neither early return sends an event from this method, so a repeated or rejected call
        // gets no reply here.
        if (bridge.isAlreadyRunning(methodType)) {
            return
        } else if (!bridge.onJsApiCalled(methodType, data)) {
            return
        }

        if (data == null) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        try {
            val requestJson = JSONObject(data)
            // getString throws JSONException when event_name is absent, which makes it the only
            // required field. It is encoded so that it cannot break the query string.
            val eventName = Uri.encode(requestJson.getString("event_name"))
            // event_data is optional. When present it is Base64 text, and a malformed value makes
            // decode throw IllegalArgumentException, which is caught below.
            var preparedEventDataParam = getOptStringOrNull("event_data", requestJson)
            preparedEventDataParam = preparedEventDataParam?.let { String(Base64.decode(it, Base64.DEFAULT)) }
            // A missing event_data adds nothing to the link. Otherwise it is URL-encoded and
            // appended, e.g. event_name "play" with decoded data "a b" gives
            // vk.me/marusia?event_name=play&event_data=a%20b.
            preparedEventDataParam = if (preparedEventDataParam == null) "" else "&event_data=${Uri.encode(preparedEventDataParam)}"
            val url = "vk.me/marusia?event_name=$eventName$preparedEventDataParam"
            val context = bridge.context
            if (context != null) {
                (SuperappBridgeRegistry.getSuperappLinksBridge() as DefaultSuperappLinksBridge).openLink(context, url)
                // Analytics runs after the link is opened and its errors are swallowed, so the
                // success event below is still sent.
                try {
                    bridge.presenter?.bridgeAnalytics?.trackBridgeEvent(methodType.fullName, null)
                } catch (e: Throwable) {
                    // Analytics failures do not affect the result sent to the web app
                }
                bridge.sendEventSuccess(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT, data = BaseWebBridge.createSuccessData())
            } else {
                // Without a context no link can be opened, so the call fails with no explicit
                // error.
                bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT)
            }
        } catch (ex: JSONException) {
            bridge.sendEventFailed(
                type = JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT,
                throwable = ex,
            )
        } catch (ex: IllegalArgumentException) {
            bridge.sendEventFailed(
                type = JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT,
                error = ex,
            )
        }
    }

}
