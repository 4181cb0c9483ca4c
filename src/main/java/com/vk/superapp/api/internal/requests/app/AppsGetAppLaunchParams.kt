/*
 * Requests launch parameters for a mini app with a referer and an optional group, and parses the
 * response object into AppLaunchParams.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppLaunchParams
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetAppLaunchParams(miniAppId: Long, referer: String, groupId: Long?) :
    WebApiRequest<AppLaunchParams>(method = "apps.getAppLaunchParams") {
    init {
        addParam("mini_app_id", miniAppId)
        addParam("referer", referer)
        // group_id is left out when groupId is null.
        groupId?.let { addParam("group_id", it) }
    }

    override fun parse(responseJson: JSONObject): AppLaunchParams {
        return AppLaunchParams(responseJson.getJSONObject("response"))
    }
}
