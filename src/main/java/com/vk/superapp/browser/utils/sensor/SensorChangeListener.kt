package com.vk.superapp.browser.utils.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * An [SensorEventListener] that listens to [Sensor] changes,
 * converts sensor event to [Vector3D] and emits it via [emitter].
 */
internal class SensorChangeListener(
    private val sensorType: Int,
    private val mapper: (SensorEvent) -> Vector3D?,
    private val emitter: FlowableEmitter<Vector3D>
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent?) {
        val sensor = event?.sensor
        // Events from other sensor types are dropped. A null mapper result is skipped, so onNext
        // never gets a null.
        if (event != null && sensor != null && sensor.type == sensorType) {
            mapper.invoke(event)?.also(emitter::onNext)
        }
    }
}
