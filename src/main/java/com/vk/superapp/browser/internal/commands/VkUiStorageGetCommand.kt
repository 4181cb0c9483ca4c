/*
 * Reads a list of keys and an app id from the page's JSON. It fetches the stored values for those
 * keys through the storage API and returns them to the page under "keys", tagged with the request
 * id from the original message. A failed call is reported as UNKNOWN_ERROR and a malformed request
 * as INVALID_PARAMS.
 */
package com.vk.superapp.browser.internal.commands

import superapp.SuperappBridgeRegistry
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the storageGet call issued by a web page.
 */
class VkUiStorageGetCommand : VkUiBaseCommand() {

    override fun execute(json: String?) {
        try {
            val obj = JSONObject(json.orEmpty())
            val keysSource = obj.getJSONArray("keys")
            val appId = obj.getLong("app_id")
            // The request id is extracted only when a bridge exists; without one it stays null,
            // and no reply could be sent anyway.
            val requestId = bridge?.let { BaseWebBridge.getRequestId(json) }
            val keys = ArrayList<String>()
            val keysSize = keysSource.length()
            val keysBooleans = ArrayList<Boolean>(keysSize)
            for (i in 0 until keysSize) {
                // Copies each key in array order, so an empty "keys" array sends a request with
                // zero keys.
                keysBooleans.add(keys.add(keysSource.getString(i)))
            }

            // Parsing happens first, so bad input is reported even when no disposables container
            // is present.
            val disposables = disposables ?: return
            val disposable = SuperappBridgeRegistry.getSuperappApi().storageApi
                .sendStorageGet(keys.toTypedArray(), appId)
                .subscribe({ payload ->
                    val result = JSONObject()
                    result.put("keys", payload)
                    bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET, requestId, result)
                }) {
                // Every failure of the request, whatever its cause, is reported as UNKNOWN_ERROR.
                bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
            disposables.add(disposable)
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

}
