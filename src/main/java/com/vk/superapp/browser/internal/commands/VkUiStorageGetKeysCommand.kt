/*
 * Lists the storage keys of an app page by page. It sends the app id with an offset and count from
 * the page's JSON to the storage API, and wraps the returned keys under "keys" in a success event
 * tagged with the caller's request id. A failed call gives UNKNOWN_ERROR and a missing app id
 * gives INVALID_PARAMS.
 */
package com.vk.superapp.browser.internal.commands

import superapp.SuperappBridgeRegistry
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

class VkUiStorageGetKeysCommand : VkUiBaseCommand() {

    override fun execute(json: String?) {
        try {
            val obj = JSONObject(json.orEmpty())
            val appId = obj.getLong("app_id")
            // Offset and count are optional; when absent or not numeric, optInt falls back to 0.
            val offset = obj.optInt("offset", 0)
            val count = obj.optInt("count", 0)
            val requestId = bridge?.let { BaseWebBridge.getRequestId(json) }
            // Without a disposables container no request is made and the page receives nothing.
            val disposables = disposables ?: return
            val disposable = SuperappBridgeRegistry.getSuperappApi().storageApi
                .sendStorageGetKeys(appId, offset, count)
                .subscribe({ payload ->
                    val result = JSONObject()
                    result.put("keys", payload)
                    bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET_KEYS, requestId, result)
                }) {
                // Any failed call, whatever its cause, is reported as UNKNOWN_ERROR.
                bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
            disposables.add(disposable)
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

}
