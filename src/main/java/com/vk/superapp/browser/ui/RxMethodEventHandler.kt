/*
 * Routes events from the Rx event stream back to the web app. It drops events that belong to
 * another app, and events whose request id no longer matches the one stored for their method type.
 * For an accepted event it clears the stored request id, then sends a success, failure or data
 * event according to the event's subtype.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.utils.VkUiArticleClosed
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.VkUiRxMethodEvent
import com.vk.superapp.browser.utils.VkUiStoryBoxFailed
import com.vk.superapp.browser.utils.VkUiStoryBoxFinish
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONArray
import org.json.JSONObject

class RxMethodEventHandler(private val browserView: VkBrowserView) : (VkUiRxMethodEvent) -> Unit {
    override fun invoke(event: VkUiRxMethodEvent) {
        val appId = browserView.appLoader.appId
        val eventId = event.eventId
        val browser = browserView.browser
        val methodType = event.methodType
        // Example: with app id 5, an event with `eventId` 7 is ignored. An event with `eventId` 5
        // and no method type is accepted without any request id check.
        if (appId == eventId && (methodType == null || event.requestId == browser.getRequestId(methodType))) {
            if (methodType != null) {
                // Cleared before dispatch, so this also happens for accepted events whose subtype
                // matches no branch below.
                browser.clearRequestId(methodType)
            }
            // Subtypes not listed here produce no event.
            when (event) {
                is VkUiStoryBoxFinish -> browser.sendSuccessEvent(JsApiMethodType.SHOW_STORY_BOX, JSONObject().put("result", true))
                is VkUiStoryBoxFailed -> browser.sendEventFailed(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.UNKNOWN_ERROR.toJSON())
                is VkUiArticleClosed -> {
                    val data = JSONObject().apply {
                        // With org.json, putting a null value removes the key, so this object is
                        // sent without a `payload` entry.
                        put("payload", null)
                    }
                    browser.sendDataEvent(JsApiEvent.ARTICLE_CLOSED, data)
                }
                is VkUiPermissionGranted -> {
                    browser.sendDataEvent(JsApiEvent.PERMISSION_GRANTED, JSONObject().put("permissions", JSONArray(event.permissions)))
                }
            }
        }
    }
}
