/*
 * Builds the gyroscope sensor delegate. It pairs the gyroscope start, stop and changed identifiers
 * with the gyroscope availability check, flow factory and JSON mapper.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.GyroscopeAvailableCheck
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.GyroscopeFlowFactory
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.GyroscopeJsonMapper

/**
 * Another Any-typed factory; the bridge is the only state it holds.
 */
internal class GyroscopeDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    /**
     * A new JsSensorDelegate is created per call, so no readings or subscription state survive
     * between calls.
     */
    override fun invoke() =
        JsSensorDelegate(
            bridge = bridge,
            startJsAction = JsApiMethodType.GYROSCOPE_START,
            stopJsAction = JsApiMethodType.GYROSCOPE_STOP,
            changedJsAction = JsApiEvent.GYROSCOPE_CHANGED,
            checkAvailability = GyroscopeAvailableCheck,
            vectorMapperStrategy = GyroscopeJsonMapper,
            flowStrategy = GyroscopeFlowFactory
        )
}
