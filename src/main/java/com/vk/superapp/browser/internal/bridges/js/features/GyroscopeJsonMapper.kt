/*
 * Maps a Vector3D to JSON with keys x, y and z taken from componentX, componentY and componentZ.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.utils.sensor.Vector3D
import org.json.JSONObject

internal val GyroscopeJsonMapper: (Vector3D) -> JSONObject = { vector ->
    JSONObject().apply {
        put("x", vector.componentX)
        put("y", vector.componentY)
        put("z", vector.componentZ)
    }
}
