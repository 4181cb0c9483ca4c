/*
 * Builds the accelerometer sensor delegate for the bridge. It pairs the accelerometer start and
 * stop method types and the accelerometer changed event with the three strategy objects that
 * JsSensorDelegate is given: the availability check, the flow factory and the JSON mapper.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.AccelerometerAvailableCheck
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.AccelerometerFlowFactory
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.XyzVectorJsonMapper

/**
 * The factory is a no-argument function typed to return Any, so callers only see an untyped
 * object.
 */
internal class AccelerometerDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    /**
     * Each call builds a new JsSensorDelegate and caches nothing, so two calls give two
     * independent delegates that share the same bridge.
     */
    override fun invoke() =
        JsSensorDelegate(
            bridge = bridge,
            startJsAction = JsApiMethodType.ACCELEROMETER_START,
            stopJsAction = JsApiMethodType.ACCELEROMETER_STOP,
            changedJsAction = JsApiEvent.ACCELEROMETER_CHANGED,
            checkAvailability = AccelerometerAvailableCheck,
            vectorMapperStrategy = XyzVectorJsonMapper,
            flowStrategy = AccelerometerFlowFactory
        )
}
