/*
 * Turns the outcome of a native payment availability check into bridge events for
 * IS_NATIVE_PAYMENT_ENABLED. The two nested classes are function objects, one taking the Boolean
 * result and one taking the error. Each holds the delegate so it can reach the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import org.json.JSONObject

internal class JsNativePaymentsDelegate(val bridge: JsVkBrowserCoreBridge) {

    class IsPaymentEnabledSuccess(val delegate: JsNativePaymentsDelegate) : (Boolean) -> Unit {
        override fun invoke(isGooglePayAvailable: Boolean) {
            val result = JSONObject().apply {
                // The web app receives, for example, {"result": true}.
                put("result", isGooglePayAvailable)
            }
            delegate.bridge.sendEventSuccess(
                JsApiMethodType.IS_NATIVE_PAYMENT_ENABLED,
                null,
                result
            )
        }
    }

    class IsPaymentEnabledFailure(val delegate: JsNativePaymentsDelegate) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            delegate.bridge.sendEventFailed(JsApiMethodType.IS_NATIVE_PAYMENT_ENABLED, e)
        }
    }
}
