/*
 * Function object that builds a Vector3D from x, y, z.
 */
package com.vk.superapp.browser.utils.sensor

internal object Vector3DFactory3 : (Float, Float, Float) -> Vector3D {
    override fun invoke(x: Float, y: Float, z: Float): Vector3D = Vector3D(x, y, z)
}
