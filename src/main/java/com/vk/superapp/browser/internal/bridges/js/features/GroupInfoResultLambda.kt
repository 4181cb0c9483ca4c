/*
 * Turns the groups the user confirmed into the reply for a GET_GROUP_INFO bridge call. An instance
 * holds the originally requested groups, a bridge and the community delegate, and is then invoked
 * with the confirmed subset. A denial is sent through the held bridge, while the JSON result is
 * sent through the delegate's bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.typography.toJSONArray
import org.json.JSONObject

internal class GroupInfoResultLambda(val groups: List<WebGroupShortInfo>, val bridge: JsVkBrowserCoreBridge, val delegate: JsCommunityBridgeDelegate) : Function1<List<WebGroupShortInfo>, Unit> {

    override fun invoke(confirmedGroups: List<WebGroupShortInfo>) {
        // Failure needs both conditions: a requested group has isClosed equal to 2, and the
        // confirmed list is empty. An empty list without such a group falls through and is sent as
        // an empty result array.
        if (groups.any { it.isClosed == 2 } && confirmedGroups.isEmpty()) {
            bridge.sendEventFailed(
                type = JsApiMethodType.GET_GROUP_INFO,
                error = VkAppsErrors.Client.USER_DENIED,
            )
        } else {
            val groupsJson = confirmedGroups.map { groupInfo ->
                val presenter = delegate.bridge.presenter
                val app = presenter?.requireApp()
                // is_member is exposed only for the community whose id, negated, equals the
                // running app's id, e.g. an info.id of -5 matches appId 5. With no presenter the
                // flag stays false.
                val isFromApplication = presenter != null && app != null && -groupInfo.info.id == app.appId
                JSONObject().apply {
                    put("id", groupInfo.info.id)
                    put("name", groupInfo.info.name)
                    put("screen_name", groupInfo.screenName)
                    put("is_closed", groupInfo.isClosed)
                    put("type", groupInfo.type)
                    put("description", groupInfo.description)
                    put("members_count", groupInfo.membersCount)
                    if (isFromApplication) {
                        put("is_member", groupInfo.isMember)
                    }
                    // Adds one key per photo size, such as photo_200, and a later photo with the
                    // same width overwrites the earlier one.
                    groupInfo.photo.url.forEach { photo ->
                        put("photo_" + photo.width, photo.url)
                    }
                }
            }
            // A single group is sent as the bare object, while zero or several groups are wrapped
            // as {"result": [...]}.
            delegate.bridge.sendEventSuccess(
                JsApiMethodType.GET_GROUP_INFO,
                null,
                if (groupsJson.size != 1) {
                    JSONObject().put("result", groupsJson.toJSONArray())
                } else {
                    groupsJson[0]
                }
            )
        }
    }

}
