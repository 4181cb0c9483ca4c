package com.vk.auth.validation.internal

import android.hardware.SensorEvent
import com.vk.superapp.browser.utils.sensor.Vector3D
import com.vk.superapp.core.utils.VKCLogger
import kotlin.Function

// classId 0 passes an error on and logs it; any other id maps a sensor event to a vector.
class ErrorOrSensorEventFunction(
    private val delegate: Function<*>,
    private val classId: Int
) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? = when (classId) {
        0 -> {
            val error = p1 as Throwable
            (delegate as Function1<Throwable, Unit>).invoke(error)
            // The error is logged only after the delegate has handled it.
            VKCLogger.e(error)
            Unit
        }

        else -> {
            val event = p1 as SensorEvent
            val values = event.values

            // Fewer than three readings, or none at all, yields null instead of a vector.
            // Otherwise the first three values are passed in order.
            if (values != null && values.size >= 3) {
                (delegate as Function3<Float, Float, Float, Vector3D>).invoke(values[0], values[1], values[2])
            } else {
                null
            }
        }
    }
}
