/*
 * Stops the stream the way StopObservingAction does, then answers stopMethod with result true,
 * even if nothing was running. An exception is sent as a stopMethod failure instead.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import org.json.JSONObject

internal class StopObservingSuccessAction(private val delegate: JsSensorDelegate<*>) : () -> Unit {

    override fun invoke() {
        try {
            delegate.subscriber?.dispose()
            delegate.subscriber = null
            delegate.bridge.sendEventSuccess(delegate.stopMethod, JSONObject().put("result", true))
        } catch (ex: Throwable) {
            delegate.bridge.sendEventFailed(delegate.stopMethod, ex)
        }
    }
}
