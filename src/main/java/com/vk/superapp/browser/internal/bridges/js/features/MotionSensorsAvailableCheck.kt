/*
 * Returns true only when both an accelerometer and a magnetic field sensor exist, which are the
 * two inputs OrientationFlowFactory combines.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import com.vk.superapp.browser.utils.sensor.isSensorAvailable

internal val MotionSensorsAvailableCheck: (Context) -> Boolean = { context ->
    context.isSensorAvailable(Sensor.TYPE_ACCELEROMETER) && context.isSensorAvailable(Sensor.TYPE_MAGNETIC_FIELD)
}
