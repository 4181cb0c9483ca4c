/*
 * Builds an appWidgets.getWidgetPreview request from group, app, code and type, and returns the
 * raw response object for callers to read.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppWidgetGetPreview(groupId: Long, appId: Long, code: String, type: String) :
    WebApiRequest<JSONObject>(method = "appWidgets.getWidgetPreview") {
    init {
        param("group_id", groupId)
        param("app_id", appId)
        param("code", code)
        param("type", type)
    }

    /**
     * getJSONObject throws if the reply lacks a response object.
     */
    override fun parse(responseJson: JSONObject) = responseJson.getJSONObject("response")
}
