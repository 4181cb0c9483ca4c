/*
 * Fetches the apps for an app's action menu and builds ActionMenuApps from the reply's title and
 * the parsed items.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetActionMenuApps(appId: Int) :
    WebApiRequest<ActionMenuApps?>("apps.getActionMenuApps") {
    init {
        param("app_id", appId)
    }

    override fun parse(responseJson: JSONObject): ActionMenuApps? {
        val response = responseJson.getJSONObject("response")
        val items = response.getJSONArray("items")
        // Non-object entries are skipped through optJSONObject, but an object entry without an app
        // object throws; for items [{"app":{…}}, 5] one app results.
        val webItems = items?.let { array ->
            (0 until array.length()).mapNotNull { array.optJSONObject(it)?.getJSONObject("app")?.let(WebApiApplication.CREATOR::parse) }
        } ?: emptyList()
        // A missing title becomes an empty string.
        val title = response.optString("title", "")
        return ActionMenuApps(title, webItems)
    }
}
