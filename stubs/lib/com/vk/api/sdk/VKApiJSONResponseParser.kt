// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk

import org.json.JSONObject

/**
 * Turns the JSON answer of a method call into its result.
 */
interface VKApiJSONResponseParser<T> {
    fun parse(jo: JSONObject): T
}
