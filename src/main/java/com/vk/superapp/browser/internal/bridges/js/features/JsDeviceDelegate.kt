/*
 * Gives device-related bridge calls access to the presenter. It builds params stamped with the app
 * id, asks the view to request or deny notifications, and reports a FLASH_SET_LEVEL failure when
 * permissions are missing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

class JsDeviceDelegate(
    bridge: JsVkBrowserBridge
) {
    private val bridge: JsVkBrowserCoreBridge = bridge

    fun withAppId(params: String?): JSONObject {
        // Null or empty params start a blank object; any other text is parsed as JSON, so
        // malformed text throws JSONException. Example: {"a":1} becomes {"a":1,"app_id":id}. With
        // no presenter, put with null removes app_id.
        return (if (params.isNullOrEmpty()) JSONObject() else JSONObject(params)).apply {
            put("app_id", bridge.presenter?.appId)
        }
    }

    private class RequestNotificationsAction(private val owner: JsDeviceDelegate) : () -> Unit {
        override fun invoke() {
            owner.bridge.presenter?.view?.requestNotifications()
        }
    }

    private class DenyNotificationsAction(private val owner: JsDeviceDelegate) : () -> Unit {
        override fun invoke() {
            owner.bridge.presenter?.view?.denyNotifications()
        }
    }

    internal class NoPermissionsFailureAction(
        private val owner: JsDeviceDelegate
    ) : () -> Unit {
        override fun invoke() {
            owner.bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.NO_PERMISSIONS)
        }
    }
}
