/*
 * Sends utils.resolveScreenName for one screen name and parses the reply into a
 * ResolveScreenNameResult.
 */
package com.vk.superapp.api.internal.requests.utils

import com.vk.superapp.api.dto.utils.ResolveScreenNameResult
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class UtilsResolveScreenName(screenName: String) :
    WebApiRequest<ResolveScreenNameResult>("utils.resolveScreenName") {
    init {
        addParam("screen_name", screenName)
    }

    override fun parse(responseJson: JSONObject): ResolveScreenNameResult {
        // Any exception while reading the reply, such as a missing response, object_id or type,
        // yields the fallback result with both ids -1 and type unknown instead of propagating.
        return kotlin.runCatching {
            val response = responseJson.getJSONObject("response")
            val objectId = response.getLong("object_id")
            // group_id is optional: optLong gives 0 when the key is absent.
            val groupId = response.optLong("group_id")
            val type = response.getString("type")

            ResolveScreenNameResult(
                objectId = objectId,
                groupId = groupId,
                type = type
            )
        }.getOrNull() ?: ResolveScreenNameResult(
            objectId = -1,
            groupId = -1,
            type = "unknown"
        )
    }
}
