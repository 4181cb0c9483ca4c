/*
 * Runs a mini app's custom message by action name and sends the result back as a CUSTOM_MESSAGE
 * event. CustomMessageTask first looks for an asynchronous Single handler in
 * JsCustomMessageManager. Only when that yields no Single does it fall back to a synchronous JSON
 * handler.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

class JsCustomMessageDelegate(
    private val bridge: JsVkBrowserCoreBridge,
) {

    private class CustomMessageTask(
        private val owner: JsCustomMessageDelegate,
        private val actionName: String,
        private val params: JSONObject
    ) : () -> Unit {
        override fun invoke() {
            val singleHandler = JsCustomMessageManager.singleHandlers[actionName]
            val single = singleHandler?.invoke(params)
            val bridge = owner.bridge
            if (single != null) {
                val disposable = single.subscribe({
                    bridge.sendEventSuccess(
                        JsApiMethodType.CUSTOM_MESSAGE,
                        null,
                        it
                    )
                }, {
                    bridge.sendEventFailed(JsApiMethodType.CUSTOM_MESSAGE, it)
                })
                // The subscription is added to the view's disposables so it is disposed along with
                // them; with no presenter or view it stays untracked.
                bridge.presenter?.view?.disposables?.add(disposable)
            } else {
                val jsonHandler = JsCustomMessageManager.jsonHandlers[actionName]
                val json = jsonHandler?.invoke(params)
                // A missing handler and a handler that returns null both end as
                // UNSUPPORTED_PLATFORM.
                if (json == null) {
                    bridge.sendEventFailed(
                        JsApiMethodType.CUSTOM_MESSAGE,
                        VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                    )
                } else {
                    bridge.sendEventSuccess(JsApiMethodType.CUSTOM_MESSAGE, null, json)
                }
            }
        }
    }
}
