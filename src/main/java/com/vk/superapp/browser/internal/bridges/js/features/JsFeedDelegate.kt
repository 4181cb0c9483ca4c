/*
 * Opens post-writing screens for two web-app JavaScript calls. Each call logs an analytics connect
 * event, stops if the bridge's onJsApiCalled returns false, and parses the JSON argument. It then
 * routes to superappUiRouter and reports a failed event back through the bridge. Parsing and
 * routing errors are reported as failures too.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.webkit.JavascriptInterface
import bridges.superappAuth
import bridges.superappUiRouter
import com.vk.dto.common.id.UserId
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class JsFeedDelegate(
    bridge: JsVkBrowserBridge,
    var presenter: VkUiView.Presenter?
) {

    val bridge: JsVkBrowserCoreBridge = bridge

    @JavascriptInterface
    fun VKWebAppShowNewPostBox(args: String?) {
        presenter?.analytics?.addConnectEvent("VKWebAppShowNewPostBox")
        val methodType = JsApiMethodType.SHOW_NEW_POST_BOX
        if (!bridge.onJsApiCalled(methodType, args, false)) return

        try {
            // A null args becomes an empty string, which JSONObject rejects with an exception, so
            // the catch below reports it.
            val json = JSONObject(args.orEmpty())
            // Absent keys take the org.json defaults: 0 for the ids, counters and limit, and an
            // empty string for attachments and post.
            val ownerId = UserId(json.optLong("owner_id"))
            val authorId = UserId(json.optLong("author_id"))
            val textliveId = json.optInt("textlive_id")
            val attachments = json.optString("allowed_attachments")
            val characterLimit = json.optInt("character_limit")
            val situationalSuggestId =
                json.optInt("situational_suggest_id")
            val post = json.optString("post")

            // An absent or empty "post" opens a blank wall record. Any text opens the create-post
            // screen prefilled with that text.
            if (post.isEmpty()) {
                superappUiRouter.openNewWallRecord(
                    ownerId = ownerId,
                    authorId = authorId,
                    textliveId = textliveId,
                    allowedAttachments = attachments,
                    characterLimit = characterLimit,
                    situationalSuggestId = situationalSuggestId
                )
            } else {
                superappUiRouter.openCreatePost(
                    ownerId = ownerId,
                    authorId = authorId,
                    textliveId = textliveId,
                    allowedAttachments = attachments,
                    characterLimit = characterLimit,
                    situationalSuggestId = situationalSuggestId,
                    initialPost = post
                )
            }
            // The web app is always told that this platform does not support the method
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        } catch (thr: Throwable) {
            // The thrown error itself is reported here, whereas VKWebAppShowWallPostBox reports
            // INVALID_PARAMS for every error.
            bridge.sendEventFailed(JsApiMethodType.SHOW_NEW_POST_BOX, thr)
        }
    }

    @JavascriptInterface
    fun VKWebAppShowWallPostBox(params: String?) {
        presenter?.analytics?.addConnectEvent("VKWebAppShowWallPostBox")
        val methodType = JsApiMethodType.SHOW_WALL_POST_BOX
        if (!bridge.onJsApiCalled(methodType, params, false)) return

        try {
            val paramsJson = JSONObject().apply {
                val jsonObject = JSONObject(params).apply { remove("request_id") }
                // Only request_id is ignored, so {"request_id": "1"} leaves no keys and yields
                // MISSING_PARAMS.
                if (!jsonObject.keys().hasNext()) {
                    bridge.sendEventFailed(methodType, VkAppsErrors.Client.MISSING_PARAMS)
                    // Because apply is inline, this return leaves the whole method, so nothing is
                    // opened.
                    return
                }
                // Without an owner_id, the signed-in user's id from superappAuth is filled in.
                if (jsonObject.has("owner_id").not()) {
                    jsonObject.put(
                        "owner_id",
                        superappAuth.getAuth().userId
                    )
                }
                // The parameters are nested under "params", which is the shape passed to
                // processParamsFromJson.
                put("params", jsonObject)
            }

            presenter?.let { presenter ->
                val urlParams = presenter.processParamsFromJson(paramsJson).replaceFirst("&", "?")
                superappUiRouter.openWallPost(urlParams, presenter.appId, presenter.isInternal)
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            }
        } catch (e: Throwable) {
            bridge.sendEventFailed(
                JsApiMethodType.SHOW_WALL_POST_BOX,
                VkAppsErrors.Client.INVALID_PARAMS
            )
        }
    }
}
