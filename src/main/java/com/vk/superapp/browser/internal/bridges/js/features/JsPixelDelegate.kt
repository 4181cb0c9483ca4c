/*
 * Handles a JS pixel call. execute records an analytics event and lets the bridge accept or reject
 * the call. It then builds an ads request from the JSON on the UI thread and subscribes to it. The
 * constructor's type chooses a retargeting hit or a conversion hit, and every reply is sent under
 * method. Parse failures reply INVALID_PARAMS, a false result or a missing view replies
 * UNKNOWN_ERROR, and stream errors are forwarded unchanged.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import app.util.DisposableUtils
import superapp.SuperappBridgeProvider
import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

internal class JsPixelDelegate(
    private val bridge: JsVkBrowserBridge,
    private val type: Int,
    private val method: JsApiMethodType
) {

    @AnyThread
    fun execute(data: String) {
        // The connect event is recorded before onJsApiCalled, so it is counted even for calls the
        // bridge then rejects.
        bridge.presenter?.analytics?.addConnectEvent(method.analyticsName)
        if (!bridge.onJsApiCalled(method, data, false)) return
        ThreadUtils.runUiThread {
            // Despite its name, this holds the presenter's view. With no presenter or view, the
            // call fails with UNKNOWN_ERROR before any parsing.
            val presenter = bridge.presenter?.view ?: run {
                bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                return@runUiThread
            }
            // Catching Throwable means malformed JSON, a missing pixel_code or an unknown type all
            // reply INVALID_PARAMS. For example, type 3 reaches the else branch and throws.
            val request = try {
                buildRequest(data)
            } catch (t: Throwable) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.INVALID_PARAMS)
                return@runUiThread
            }
            // The subscription is handed to DisposableUtils together with the view.
            DisposableUtils.disposeOnDestroyOf(
                presenter,
                request.subscribe({ result ->
                    if (result) {
                        bridge.sendEventSuccess(method, JSONObject().put("result", true))
                    } else {
                        bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                    }
                }, {
                    bridge.sendEventFailed(method, it)
                })
            )
        }
    }

    @UiThread
    private fun buildRequest(json: String): Observable<Boolean> {
        val data = JSONObject(json)
        val pixelCode = data.getString("pixel_code")
        // The referrer prefers the presenter's urlToLoad and falls back to the app's url. Both are
        // null when there is no presenter.
        val pixelHttpRef: String? = bridge.presenter?.urlToLoad ?: bridge.presenter?.optionalApp()?.url
        val appId = bridge.presenter?.appId?.toInt()
        // type holds an unboxed enum value: its ordinal plus one
        return when (type - 1) {
            0 -> {
                val event = data.optString("event")
                val targetGroupId = data.getLongOrNull("target_group_id")?.toInt()
                val priceListId = data.getLongOrNull("price_list_id")?.toInt()
                val productsEvent = data.getStringOrNull("products_event")
                val productsParams = data.getStringOrNull("products_params")

                SuperappBridgeProvider.getSuperappApi().ads.retargetingHit(
                    pixelCode = pixelCode,
                    event = event,
                    targetGroupId = targetGroupId,
                    priceListId = priceListId,
                    productsEvent = productsEvent,
                    productsParams = productsParams,
                    httpRef = pixelHttpRef,
                    appId = appId
                )
            }

            1 -> {
                val conversionEvent = data.getStringOrNull("conversion_event")
                // A present conversion_value is read as a double and narrowed to Float, and an
                // absent one stays null. A missing conversion_event is passed on through orEmpty
                // below.
                val conversionValue = if(data.has("conversion_value")) data.getDouble("conversion_value").toFloat() else null
                SuperappBridgeProvider.getSuperappApi().ads.conversionHit(
                    pixelCode = pixelCode,
                    conversionEvent = conversionEvent.orEmpty(),
                    conversionValue = conversionValue,
                    httpRef = pixelHttpRef,
                    appId = appId
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
