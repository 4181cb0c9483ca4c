/*
 * Stores one key/value pair for an app. It takes the key, value and app id from the page's JSON,
 * sends them to the storage API, and returns the API's payload to the page under "result" with the
 * caller's request id. A failed call is reported as UNKNOWN_ERROR and missing fields as
 * INVALID_PARAMS.
 */
package com.vk.superapp.browser.internal.commands

import superapp.SuperappBridgeRegistry
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the storageSet call issued by a web page.
 */
class VkUiStorageSetCommand : VkUiBaseCommand() {

    override fun execute(json: String?) {
        try {
            val obj = JSONObject(json.orEmpty())
            val key = obj.getString("key")
            val value = obj.getString("value")
            val appId = obj.getLong("app_id")
            // The request id is read only when a bridge is attached, since replies go through it.
            val requestId = bridge?.let { BaseWebBridge.getRequestId(json) }
            // All three fields are validated before this check, so malformed input is answered
            // even when nothing is sent.
            val disposables = disposables ?: return
            val disposable: Disposable = SuperappBridgeRegistry.getSuperappApi().storageApi
                .sendStorageSet(appId, key, value)
                .subscribe({ payload ->
                    val result = JSONObject()
                    result.put("result", payload)
                    bridge?.sendEventSuccess(JsApiMethodType.STORAGE_SET, requestId, result)
                }) {
                // Every failure is collapsed into UNKNOWN_ERROR with no message.
                bridge?.sendEventFailed(JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
            disposables.add(disposable)
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

}
