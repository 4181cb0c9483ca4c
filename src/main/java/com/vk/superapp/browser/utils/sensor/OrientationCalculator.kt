/*
 * Turns one gravity reading and one geomagnetic reading into azimuth, pitch and roll angles. The
 * caller owns the rotation and orientation buffers, and every call reuses them.
 */
package com.vk.superapp.browser.utils.sensor

import android.hardware.SensorManager

import io.reactivex.rxjava3.functions.BiFunction

/**
 * A [BiFunction] that converts gravity and geomagnetic vectors into orientation vector.
 */
internal class OrientationCalculator(
    private val rotation: FloatArray,
    private val orientation: FloatArray
) : BiFunction<Vector3D, Vector3D, Vector3D> {

    override fun apply(gravity: Vector3D, geomagnetic: Vector3D): Vector3D {
        // No inclination matrix is requested, so null is passed in its place; the rotation buffer
        // must hold 9 or 16 floats.
        SensorManager.getRotationMatrix(
            rotation,
            null,
            floatArrayOf(gravity.componentX, gravity.componentY, gravity.componentZ),
            floatArrayOf(geomagnetic.componentX, geomagnetic.componentY, geomagnetic.componentZ)
        )
        // Fills the first three slots of orientation with azimuth, pitch and roll in radians.
        SensorManager.getOrientation(rotation, orientation)

        // The values are copied out because the next call overwrites the shared buffer.
        return Vector3D(
            orientation[0],
            orientation[1],
            orientation[2]
        )
    }
}
