/*
 * Builds a Flowable that emits accelerometer readings as Vector3D values, made by Vector3DFactory
 * through sensorFlow.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import com.vk.superapp.browser.utils.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.Vector3DFactory
import com.vk.superapp.browser.utils.sensor.sensorFlow
import io.reactivex.rxjava3.core.Flowable

/**
 * The Int goes to sensorFlow unchanged as frequencyMs; JsSensorDelegate passes refreshRate * 1000,
 * which its comment calls microseconds.
 */
internal val AccelerometerFlowFactory: (Context, Int) -> Flowable<Vector3D> = { context, rate ->
    context.sensorFlow(type = Sensor.TYPE_ACCELEROMETER, frequencyMs = rate, factory = Vector3DFactory)
}
