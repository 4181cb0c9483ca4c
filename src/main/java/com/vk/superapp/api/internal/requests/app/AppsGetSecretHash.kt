/*
 * Calls apps.getSecretHash for one app and parses the response object into AppsSecretHash.
 * request_id is sent only when a value is given; otherwise the parameter is left out.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetSecretHash(
    appId: Long,
    requestId: String?
) : WebApiRequest<AppsSecretHash>("apps.getSecretHash") {

    init {
        param("app_id", appId)
        requestId?.let { param("request_id", it) }
    }

    override fun parse(json: JSONObject): AppsSecretHash {
        val response = json.getJSONObject("response")
        return AppsSecretHash.CREATOR.parse(response)
    }
}
