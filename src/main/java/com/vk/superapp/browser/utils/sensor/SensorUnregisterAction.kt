/*
 * Disposal step that detaches a sensor listener from its manager.
 */
package com.vk.superapp.browser.utils.sensor

import android.hardware.SensorManager

import io.reactivex.rxjava3.functions.Action

/**
 * An [Action] that unregisters sensor listener.
 */
internal class SensorUnregisterAction(
    private val manager: SensorManager,
    private val listener: SensorChangeListener
) : Action {
    override fun run() {
        // Removes the listener from every sensor it was registered on.
        manager.unregisterListener(listener)
    }
}
