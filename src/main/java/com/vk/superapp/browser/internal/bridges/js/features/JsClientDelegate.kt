/*
 * Turns the results of hash creation and user-info loading into success or failure events for
 * CREATE_HASH and GET_USER_INFO, sent through the core bridge. It also builds lambdas that run the
 * e-mail and phone commands. Each private factory returns a fresh lambda, so a caller gets a
 * callback bound to this delegate's core bridge. All events and command lookups go through that
 * one bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.app.AppsSecretHash
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

class JsClientDelegate(
    bridge: JsVkBrowserBridge,
    private val authDelegate: JsAuthDelegate
) {

    /**
     * The same bridge object, stored through its core type; the presenter lookups and every event
     * sent here use it.
     */
    private val coreBridge: JsVkBrowserCoreBridge = bridge

    // Runs the e-mail command of the current presenter for the given app
    private fun emailCommand(presenter: VkUiView.Presenter): () -> Unit = {
        val command = coreBridge.presenter?.commandsController?.getCmd(VkUiCommand.EMAIL)
        command?.execute(presenter.appId.toString())
    }

    // Runs the phone command of the current presenter for the given app
    private fun phoneCommand(presenter: VkUiView.Presenter): () -> Unit = {
        val command = coreBridge.presenter?.commandsController?.getCmd(VkUiCommand.PHONE)
        command?.execute(presenter.appId.toString())
    }

    /**
     * The reply always has sign and ts; payload and edu_sign are added only when non-empty. For
     * example, a hash with an empty payload and no edu sign is sent as just {"sign", "ts"}.
     */
    private fun onHashCreated(): (AppsSecretHash) -> Unit = { hash ->
        val responseJson = JSONObject()
            .put("sign", hash.sign)
            .put("ts", hash.ts)

        val payload = hash.payload
        if (!payload.isNullOrEmpty()) responseJson.put("payload", payload)

        val eduSign = hash.eduSign
        if (!eduSign.isNullOrEmpty()) responseJson.put("edu_sign", eduSign)

        coreBridge.sendEventSuccess(JsApiMethodType.CREATE_HASH, null, responseJson)
    }

    /**
     * An IllegalArgumentException is reported as INVALID_PARAMS, and any other error is passed on
     * unchanged.
     */
    private fun onHashFailed(): (Throwable) -> Unit = { e ->
        if (e is IllegalArgumentException) {
            coreBridge.sendEventFailed(JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS)
        } else {
            coreBridge.sendEventFailed(JsApiMethodType.CREATE_HASH, e)
        }
    }

    /**
     * A reply without a "response" array throws IllegalStateException from inside this callback.
     * Each element is cast to JSONObject.
     */
    private fun onUserInfoLoaded(): (JSONObject) -> Unit = { json ->
        val response = json.optJSONArray("response") ?: throw IllegalStateException("Response is empty")
        for (i in 0 until response.length()) {
            // Each user object is changed in place before it is sent.
            applyBirthdateVisibility(response.get(i) as JSONObject)
        }
        // Several users are wrapped into "result", a single one is sent as is
        if (response.length() > 1) {
            // For example, two users are sent as {"result": [u1, u2]}, and one user is sent as u1
            // itself.
            coreBridge.sendEventSuccess(JsApiMethodType.GET_USER_INFO, null, JSONObject().put("result", response))
        } else {
            coreBridge.sendEventSuccess(JsApiMethodType.GET_USER_INFO, null, response.get(0) as JSONObject)
        }
    }

    private fun onUserInfoFailed(): (Throwable) -> Unit = {
        coreBridge.sendEventFailed(JsApiMethodType.GET_USER_INFO, it)
    }

    // bdate_visibility 0 hides the birth date, 2 hides its year, other values keep it whole
    private fun applyBirthdateVisibility(response: JSONObject) {
        // optInt gives 0 when the key is missing, so a user without bdate_visibility also loses
        // bdate.
        val visibility = response.optInt("bdate_visibility")
        if (response.has("bdate")) {
            if (visibility == 0) {
                response.remove("bdate")
            }
            if (visibility == 2) {
                // For example, "12.5.1990" splits into three parts and becomes "12.5". A date that
                // is already "12.5" has two parts and stays as it is.
                val parts = response.getString("bdate").split(".")
                if (parts.size >= 3) {
                    response.put("bdate", parts.dropLast(1).joinToString("."))
                }
            }
        }
    }

}
