/*
 * Serves SHOW_STORY_BOX. The call passes the bridge's gates, then the JSON is parsed into a
 * WebStoryBox and handed to the view with the presenter's dialog and app ids. A JSONException is
 * routed through StoryBoxErrorHandler to sendEventFailed. Other exceptions are not caught here.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import superapp.SuperappBridgeProvider
import com.vk.superapp.api.dto.story.WebStoryBox
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class JsStoryBoxBridgeDelegate(
    bridge: JsVkBrowserBridge
) {
    private val bridge: JsVkBrowserCoreBridge = bridge

    internal fun delegateVKWebAppShowStoryBox(data: String?) {
        // Without a presenter, the call returns before any event is sent, and the same happens
        // when the method is already running.
        val presenter = bridge.presenter ?: return
        val type = JsApiMethodType.SHOW_STORY_BOX
        if (bridge.isAlreadyRunning(type)) return
        if (!bridge.onJsApiCalled(type, data)) return

        // A null payload is checked only after onJsApiCalled has accepted the call, and it replies
        // MISSING_PARAMS.
        if (data == null) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        val errorHandler = StoryBoxErrorHandler(this)

        try {
            val json = JSONObject(data)
            val requestId = json.optString("request_id")
            val storyBox = WebStoryBox.parse(json)
            presenter.view.tryHandleStoryBox(
                WebStoryBoxData(
                    storyBox = storyBox,
                    dialogId = presenter.dialogId,
                    appId = presenter.appId,
                    requestId = requestId
                )
            )

            // The story box is still reported as unsupported on this platform
            SuperappBridgeProvider.getSuperappUiRouter()
            // This failure is sent even after tryHandleStoryBox has run, so every well-formed
            // payload ends with UNSUPPORTED_PLATFORM.
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        } catch (t: JSONException) {
            errorHandler.invoke(t)
        }
    }

    /**
     * Holds the delegate to reach its private bridge, and always reports under SHOW_STORY_BOX.
     */
    private class StoryBoxErrorHandler(private val delegate: JsStoryBoxBridgeDelegate) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_STORY_BOX, error)
        }
    }
}
