/*
 * Asks whether an add-action suggestion should be shown for an app, optionally for a given url,
 * and maps the response into AddActionSuggestion.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.core.extensions.getLongOrNull
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsNeedShowActionOnScreen(
    appId: Long,
    url: String?
) : WebApiRequest<AddActionSuggestion>("apps.needToShowAction") {

    init {
        this.addParam("app_id", appId)
        url?.also { this.addParam("url", it) }
    }

    override fun parse(json: JSONObject): AddActionSuggestion {
        val response = json.getJSONObject("response")
        // A close time, when present, sets the second flag to true and also supplies the time.
        // When it is absent, the flag is false and the time is 0.
        val closeTime = response.getLongOrNull("need_to_show_on_close_time")
        val typeValue = response.getString("type")
        // Unknown type values fall back to the second action
        val type = AddActionSuggestion.Action.values().firstOrNull { it.apiValue == typeValue }
            ?: AddActionSuggestion.Action.values()[1]
        // need_to_show_on_start defaults to false when absent, and a missing
        // type_recommendation_info becomes an empty string.
        return AddActionSuggestion(
            response.optBoolean("need_to_show_on_start"),
            closeTime != null,
            closeTime ?: 0L,
            type,
            response.optString("type_recommendation_info")
        )
    }
}
