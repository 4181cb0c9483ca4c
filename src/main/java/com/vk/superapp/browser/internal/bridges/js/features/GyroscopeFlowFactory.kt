/*
 * Builds a Flowable that emits gyroscope readings as Vector3D values, made by Vector3DFactory2
 * rather than the Vector3DFactory that the accelerometer uses.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import com.vk.superapp.browser.utils.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.Vector3DFactory2
import com.vk.superapp.browser.utils.sensor.sensorFlow
import io.reactivex.rxjava3.core.Flowable

/**
 * The rate reaches sensorFlow unchanged as frequencyMs, scaled by the caller.
 */
internal val GyroscopeFlowFactory: (Context, Int) -> Flowable<Vector3D> = { context, rate ->
    context.sensorFlow(type = Sensor.TYPE_GYROSCOPE, frequencyMs = rate, factory = Vector3DFactory2)
}
