package com.vk.superapp.browser.utils.sensor

import android.content.Context
import android.hardware.SensorManager

/**
 * Whether the device has a sensor of the given type (one of the Sensor.TYPE_* constants). A device
 * without a sensor service has none.
 */
fun Context.isSensorAvailable(sensorType: Int): Boolean {
    val manager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
    return manager.getDefaultSensor(sensorType) != null
}
