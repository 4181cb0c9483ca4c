/*
 * Builds the apps.getDevicePermissions call for one app id and turns its JSON reply into an
 * AppPermissions value. The init block sends the id as app_id. Parse then reads the response
 * object for connect scopes, granted permission strings and the terms and privacy policy links.
 */
package com.vk.superapp.api.internal.requests.permission

import com.vk.core.extensions.toStringList
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Запрос apps.getDevicePermissions, возвращающий данные по приложению
 */
internal class AppsGetDevicePermissionsRequest(
    appId: Long
) : WebApiRequest<AppPermissions>("apps.getDevicePermissions") {

    init {
        addParam(appId, "app_id")
    }

    override fun parse(responseJson: JSONObject): AppPermissions {
        // getJSONObject throws when response is missing, so such a reply fails parsing instead of
        // giving empty permissions.
        val response = responseJson.getJSONObject("response")

        // Scopes stay null when the array is absent, unlike permissions below, which fall back to
        // an empty list.
        val scopeArray = response.optJSONArray("vk_connect_permissions")
        val scopes = scopeArray?.let {
            ArrayList<VkAuthAppScope>(scopeArray.length()).apply {
                (0 until scopeArray.length()).forEach {
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array.
                    scopeArray.optJSONObject(it)?.let { scopeJson ->
                        add(VkAuthAppScope.parse(scopeJson))
                    }
                }
            }
        }

        val permissionArray = response.optJSONArray("permissions")
        val permissions = if (permissionArray != null) {
            permissionArray.toStringList()
        } else {
            emptyList()
        }

        val terms = response.optString("terms")
        val privacyPolicy = response.optString("privacy_policy")
        return AppPermissions(
            termsLink = terms,
            privacyPolicyLink = privacyPolicy,
            vkConnectPermissions = scopes,
            grantedPermissions = permissions
        )
    }
}
