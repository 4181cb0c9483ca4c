/*
 * Maps a Vector3D to a sensor event's JSON payload, with componentX as alpha, componentY as beta
 * and componentZ as gamma.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.utils.sensor.Vector3D
import org.json.JSONObject

internal val AlphaBetaGammaJsonMapper: (Vector3D) -> JSONObject = { vector ->
    JSONObject().apply {
        put("alpha", vector.componentX)
        put("beta", vector.componentY)
        put("gamma", vector.componentZ)
    }
}
