// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.internal

import java.net.URLEncoder

/**
 * Builds the form-encoded query of a call.
 */
object QueryStringGenerator {

    /**
     * [params] plus the API version "v", the access token (when given) and the app id as
     * "client_id" (when not 0 and not already in params), URL-encoded.
     */
    @JvmStatic
    fun buildNotSignedQueryString(
        params: Map<String, String>,
        version: String,
        accessToken: String? = null,
        appId: Int = 0
    ): String {
        val all = LinkedHashMap(params)
        all["v"] = version
        if (!accessToken.isNullOrEmpty()) all["access_token"] = accessToken
        if (appId != 0 && !all.containsKey("client_id")) all["client_id"] = appId.toString()
        return all.entries.joinToString("&") { (k, v) -> encode(k) + "=" + encode(v) }
    }

    private fun encode(s: String): String = URLEncoder.encode(s, "UTF-8")
}
