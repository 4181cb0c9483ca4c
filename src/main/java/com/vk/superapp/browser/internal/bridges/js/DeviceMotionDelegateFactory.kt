/*
 * Builds the device-motion sensor delegate. It wires the device-motion start, stop and changed
 * identifiers to the motion-sensors availability check and the alpha/beta/gamma mapper.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.AlphaBetaGammaJsonMapper
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.MotionSensorsAvailableCheck
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate.Companion.OrientationFlowFactory

/**
 * The flow factory here is OrientationFlowFactory, not a motion-specific one.
 */
internal class DeviceMotionDelegateFactory(private val bridge: JsVkBrowserCoreBridge) : () -> Any {
    /**
     * Named arguments allow flowStrategy and vectorMapperStrategy to appear in a different order
     * than in the other sensor factories without changing meaning. A new delegate is built on
     * every call.
     */
    override fun invoke() =
        JsSensorDelegate(
            bridge = bridge,
            startJsAction = JsApiMethodType.DEVICE_MOTION_START,
            stopJsAction = JsApiMethodType.DEVICE_MOTION_STOP,
            changedJsAction = JsApiEvent.DEVICE_MOTION_CHANGED,
            checkAvailability = MotionSensorsAvailableCheck,
            flowStrategy = OrientationFlowFactory,
            vectorMapperStrategy = AlphaBetaGammaJsonMapper
        )
}
