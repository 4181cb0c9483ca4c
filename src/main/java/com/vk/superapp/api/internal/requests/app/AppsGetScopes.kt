/*
 * Requests the scopes of the given type and returns them as a map from scope name to title.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetScopes(type: String) : WebApiRequest<Map<String, String>>("apps.getScopes") {

    class Scope(val name: String, val title: String)

    init {
        param("type", type)
    }

    override fun parse(json: JSONObject): Map<String, String> {
        val itemsArray = json.getJSONObject("response").getJSONArray("items")
        val items = (0 until itemsArray.length())
            .map {
                val item = itemsArray.getJSONObject(it)
                val name = item.optString("name")
                val title = item.optString("title")

                // An entry is dropped only when both fields are empty, so one with just a title is
                // kept under an empty name. A repeated name keeps the last title.
                if (name.isEmpty() && title.isEmpty()) null
                else Scope(name, title)
            }.filterNotNull()

        return items.associateBy({ it.name }, { it.title })
    }
}
