package com.vk.superapp.browser.internal.bridges.js.features

import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * Handlers of the web app's custom messages, by action name. The host app registers them; a
 * single handler answers asynchronously and is tried first, a JSON handler answers at once.
 * A handler returning null means it has no answer for these params.
 */
class JsCustomMessageManager {

    companion object {
        @JvmField
        val singleHandlers: MutableMap<String, (JSONObject) -> Single<JSONObject>?> = HashMap()

        @JvmField
        val jsonHandlers: MutableMap<String, (JSONObject) -> JSONObject?> = HashMap()
    }
}
