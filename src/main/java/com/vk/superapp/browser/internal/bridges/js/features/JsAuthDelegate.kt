/*
 * Parses a token request from the web page and starts AuthRequestLambda on the UI thread.
 * handleGetAuthTokenData relies on parseScopesRequest for app_id and scope, and adds a group_id
 * check when silent is set. Malformed JSON gets INVALID_PARAMS. Each rejection sends a failed
 * event and stops.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONException
import org.json.JSONObject

internal class JsAuthDelegate(bridge: JsVkBrowserBridge) {

    /**
     * Exposed as the core bridge type so that the feature lambdas can send events and reach the
     * presenter.
     */
    val bridge: JsVkBrowserCoreBridge = bridge

    internal fun handleGetAuthTokenData(
        type: JsApiMethodType,
        data: String,
        silent: Boolean
    ) {
        try {
            val json = JSONObject(data)
            // When parseScopesRequest returns null it has already sent the failure, so this only
            // returns.
            val requestInfo = parseScopesRequest(type, data) ?: return
            // group_id is required only when silent is true and must not be negative: -5 is
            // rejected and 0 is accepted. Otherwise groupId stays null.
            val groupId = if (silent) {
                when {
                    !json.has("group_id") -> {
                        bridge.sendEventFailed(type, VkAppsErrors.Client.MISSING_PARAMS)
                        return
                    }
                    json.getLong("group_id") < 0 -> {
                        bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
                        return
                    }
                    else -> json.getLong("group_id")
                }
            } else {
                null
            }
            val runnable =
                AuthRequestLambda(
                    appId = requestInfo.first,
                    type = type,
                    delegate = this,
                    groupId = groupId,
                    scopes = requestInfo.second,
                    silent = false
                )
            ThreadUtils.runUiThread(runnable)
        } catch (e: JSONException) {
            // Also reached when group_id is present but not numeric, since getLong throws
            // JSONException.
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    fun parseScopesRequest(type: JsApiMethodType, data: String): Pair<Long, List<String>>? {
        return try {
            val json = JSONObject(data)
            // A scope of " a, ,b" gives [a, b]; a missing scope gives an empty list because
            // optString returns an empty string.
            val scopes = json.optString(KEY_SCOPE).split(",").map { it.trim() }.filter { !it.isBlank() }
            if (!json.has(KEY_APP_ID)) {
                bridge.sendEventFailed(type, VkAppsErrors.Client.MISSING_PARAMS)
                return null
            }
            val appId = json.getLong(KEY_APP_ID)
            // A request for another app than the opened one is rejected
            if ((bridge.presenter?.appId ?: 0L) > 0L && bridge.presenter?.appId != appId) {
                bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
                return null
            }
            appId to scopes
        } catch (e: JSONException) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
            null
        }
    }

    companion object {
        private const val KEY_APP_ID = "app_id"
        private const val KEY_SCOPE = "scope"
    }
}
