/*
 * Connects an Android sensor to an RxJava Flowable emitter. Subscribing builds a listener that
 * keeps only events of the chosen sensor type and maps them through mapper. It registers that
 * listener at the given sampling period. Disposing the emitter unregisters the same listener.
 */
package com.vk.superapp.browser.utils.sensor

import android.hardware.SensorManager

import com.vk.auth.validation.internal.ErrorOrSensorEventFunction

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Flowable source that registers a sensor listener for the emitter
 * and unregisters it when the emitter is disposed.
 */
internal class SensorSubscriber(
    private val sensorManager: SensorManager,
    private val sensorType: Int,
    private val samplingPeriod: Int,
    private val mapper: ErrorOrSensorEventFunction
) {
    fun subscribe(emitter: FlowableEmitter<Vector3D>) {
        SensorChangeListener(sensorType, mapper, emitter).apply {
            // If downstream has already cancelled, the listener is not registered.
            if (!emitter.isCancelled) {
                sensorManager.registerListener(
                    this,
                    sensorManager.getDefaultSensor(sensorType),
                    samplingPeriod
                )
            }
            // Emitter cancellation or termination disposes this, which runs the unregister action
            // with this exact listener instance.
            emitter.setDisposable(
                Disposable.fromAction(
                    SensorUnregisterAction(sensorManager, this)
                )
            )
        }
    }
}
