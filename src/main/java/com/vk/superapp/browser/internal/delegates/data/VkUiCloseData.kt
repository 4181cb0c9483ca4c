/*
 * Lists the ways a mini-app screen can close, passed to VkUiView.closer; a Kotlin when over this
 * sealed class is exhaustive.
 */
package com.vk.superapp.browser.internal.delegates.data

import com.vk.auth.api.models.AuthResult
import org.json.JSONObject

internal sealed class VkUiCloseData {
    class Auth(val authResult: AuthResult) : VkUiCloseData()
    class Status(jsonData: JSONObject) : VkUiCloseData() {
        /**
         * optString yields an empty string for a missing key, so text and status are never null.
         */
        val text: String = jsonData.optString("text")
        val status: String = jsonData.optString("status")

        init {
            jsonData.optJSONObject("payload")?.toString()
            jsonData.optString("request_id")
        }
    }
    class Logout(
            val reason: String,
            val clearSession: Boolean,
            val notifyApps: Boolean
    ) : VkUiCloseData()
}
