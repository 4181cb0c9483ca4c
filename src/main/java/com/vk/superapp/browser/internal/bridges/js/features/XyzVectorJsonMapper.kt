/*
 * Maps a Vector3D to JSON keyed x, y and z from componentX, componentY and componentZ, the same
 * shape that GyroscopeJsonMapper builds.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.utils.sensor.Vector3D
import org.json.JSONObject

internal val XyzVectorJsonMapper: (Vector3D) -> JSONObject = { vector ->
    JSONObject().apply {
        put("x", vector.componentX)
        put("y", vector.componentY)
        put("z", vector.componentZ)
    }
}
