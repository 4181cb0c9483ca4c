/*
 * Loads a list of communities for an app and, for each, whether the app can be installed there,
 * its install text and the push checkbox state, keeping the reply's item order.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsGroupsContainer
import com.vk.superapp.api.dto.app.CheckboxState
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Метод позволяет получить список сообществ, дополнительно
 * информируя о возможности установки приложения в эти сообщества.
 */
internal class AppsGetGroupsList(appId: Int) :
    WebApiRequest<List<AppsGroupsContainer>>(method = "apps.getGroupsList") {
    init {
        param("app_id", appId)
    }

    /**
     * Each item of response.items is read as an object, so a non-object entry throws and fails the
     * whole list.
     */
    override fun parse(responseJson: JSONObject) =
        responseJson.getJSONObject("response")
            .getJSONArray("items")
            .let { items -> (0 until items.length()).map { index -> items.getJSONObject(index) } }
            .map {
                // group, can_install and install_description are required; if any is missing the
                // whole parse throws.
                val group: WebGroup = WebGroup.CREATOR.parse(it.getJSONObject("group"))
                // isInstalled takes can_install, so true means installable rather than already
                // installed.
                val isInstalled = it.getBoolean("can_install")
                val installDesc: String = it.getString("install_description")
                val defaultCheckbox: String? = it.optString("send_push_checkbox_state")
                // Unknown or absent checkbox states fall back to UNCHECKED.
                val sendPushVisibleState = CheckboxState.values().find { a -> a.value == defaultCheckbox
                                                                    } ?: CheckboxState.UNCHECKED
                AppsGroupsContainer(group, isInstalled, installDesc, sendPushVisibleState)
            }
            .toList()
}
