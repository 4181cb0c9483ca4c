/*
 * Converts the loaded friends into a GET_FRIENDS success payload shaped as {"users": [...]} and
 * sends it through the browser bridge.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONArray
import org.json.JSONObject

// Function: called with success list; builds JSON response
class BrowserViewFriendsSuccessHandler(private val browserView: VkBrowserView) : (List<WebUserShortInfo>) -> Unit {
    override fun invoke(users: List<WebUserShortInfo>) {
        val response = JSONObject().put(
            "users", JSONArray(users.map {
                // Sex is sent as a string, "1" for female and "2" otherwise. If no image at width
                // 200 exists, the null url leaves photo_200 out, because org.json removes a key
                // that is put with null.
                JSONObject()
                    .put("id", it.id.value)
                    .put("sex", if (it.isFemale) "1" else "2")
                    .put("last_name", it.lastName)
                    .put("first_name", it.firstName)
                    .put("photo_200", it.photo.getImageByWidth(200)?.url)
            })
        )
        browserView.browser.sendSuccessEvent(JsApiMethodType.GET_FRIENDS, response)
    }
}
