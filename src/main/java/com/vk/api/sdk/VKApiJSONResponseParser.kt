package com.vk.api.sdk

import org.json.JSONObject

/**
 * Turns the JSON answer of a method call into its result.
 */
interface VKApiJSONResponseParser<T> {
    fun parse(jo: JSONObject): T
}
