/*
 * Asks apps.getEmbeddedUrl for the URL to embed an app page, passing app, URL, ref and owner, and
 * returns that URL with the original one.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetEmbeddedUrl(appId: Long, ownerId: UserId, url: String, ref: String?) : WebApiRequest<WebAppEmbeddedUrl>(method = "apps.getEmbeddedUrl") {
    init {
        addParam("app_id", appId)
        addParam("url", url)
        addParam("ref", ref)
        addParam(ownerId)
    }

    override fun parse(responseJson: JSONObject): WebAppEmbeddedUrl {
        val response = responseJson.getJSONObject("response")
        // view_url is required and throws if absent, while original_url becomes null when missing.
        return WebAppEmbeddedUrl(response.getString("view_url"), response.optString("original_url", null))
    }
}
