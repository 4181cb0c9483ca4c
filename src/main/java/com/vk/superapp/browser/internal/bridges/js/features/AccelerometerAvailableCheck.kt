/*
 * Fits the availabilityCheck slot of JsSensorDelegate and returns true only when the context
 * reports an accelerometer sensor.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import com.vk.superapp.browser.utils.sensor.isSensorAvailable

internal val AccelerometerAvailableCheck: (Context) -> Boolean = { context ->
    context.isSensorAvailable(Sensor.TYPE_ACCELEROMETER)
}
