/*
 * Derives orientation values by joining the accelerometer and magnetic field streams.
 * combineLatest waits until both have emitted, then pairs each new value with the latest value of
 * the other and passes the pair through OrientationCombiner to get a Vector3D. The result is
 * throttled to at most one value per rate microseconds on the computation scheduler.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.hardware.Sensor
import com.vk.superapp.browser.utils.sensor.OrientationCombiner
import com.vk.superapp.browser.utils.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.Vector3DFactory
import com.vk.superapp.browser.utils.sensor.Vector3DFactory3
import com.vk.superapp.browser.utils.sensor.sensorFlow
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Both arrays are created once per call and handed to a single OrientationCombiner, so every
 * subscriber to the returned Flowable shares them. A rate of 50000 allows one emission per 50 ms.
 */
internal val OrientationFlowFactory: (Context, Int) -> Flowable<Vector3D> = { context, rate ->
    val rotationMatrix = FloatArray(9)
    val orientationAngles = FloatArray(3)
    val accelerometer =
        context.sensorFlow(type = Sensor.TYPE_ACCELEROMETER, frequencyMs = rate, factory = Vector3DFactory)
    val magnetic =
        context.sensorFlow(type = Sensor.TYPE_MAGNETIC_FIELD, frequencyMs = rate, factory = Vector3DFactory3)
    Flowable.combineLatest(
        accelerometer,
        magnetic,
        OrientationCombiner(rotationMatrix, orientationAngles)
    ).throttleLatest(rate * 1L, TimeUnit.MICROSECONDS, Schedulers.computation())
}
