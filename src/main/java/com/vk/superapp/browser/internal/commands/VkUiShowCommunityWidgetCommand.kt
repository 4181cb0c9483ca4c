/*
 * Reads the group id, widget type, code, app id, app name and icon from the page's JSON. It then
 * fetches the widget preview and the group's data and, once both arrive, opens the preview screen
 * with the preview serialized to text and the group's name. Failure of either request is turned
 * into a client error sent back to the page. A request with missing or mistyped fields is rejected
 * as invalid parameters before any network call.
 */
package com.vk.superapp.browser.internal.commands

import superapp.SuperappBridgeRegistry
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.internal.requests.app.AppWidgetGetPreview
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the showCommunityWidgetPreviewBox call issued by a web page.
 */
class VkUiShowCommunityWidgetCommand: VkUiBaseCommand() {

    override fun execute(json: String?) {
        try {
            // Any absent or mistyped required field makes a get call throw JSONException, which is
            // caught below and answered with INVALID_PARAMS.
            val obj = JSONObject(json.orEmpty())
            val groupId = obj.getLong("group_id")
            val type = obj.getString("type")
            val code = obj.getString("code")
            val appId = obj.getLong("app_id")
            val appName: String = obj.getString("app_name")
            val appIcon: String = obj.getString("app_icon")
            // This check comes after parsing, so bad JSON is still reported; with no container
            // neither request starts and the page gets no reply.
            val disposables = disposables ?: return
            // zip emits only after both sources have emitted. If either fails, the error handler
            // runs once and the router is never called.
            val disposable: Disposable = Observable.zip(
                AppWidgetGetPreview(groupId, appId, code, type)
                    .toUiObservable(null),
                SuperappBridgeRegistry.getSuperappApi().groupsApi.sendGroupsGetById(groupId)
            ) { widgetPreview: JSONObject, group: WebGroup ->
                Pair(widgetPreview, group)
            }
                .subscribe(
                    { pair: Pair<JSONObject, WebGroup> ->
                        val preview = pair.first
                        val group = pair.second
                        SuperappBridgeRegistry.getSuperappUiRouter().showGroupWidgetPreview(appId, groupId, code, type, preview.toString(), appName, appIcon, group.name)
                    }
                ) { e: Throwable ->
                    val vkApiExecutionException = e as? VKApiExecutionException
                    // Only API execution errors carry a message; any other throwable leaves it
                    // null.
                    val message = vkApiExecutionException?.errorMsg
                    val clientError: VkAppsErrors.Client = if (vkApiExecutionException != null) {
                        // For example, an API error with code 15 becomes ACCESS_DENIED, while code
                        // 100 falls to INVALID_PARAMS.
                        when (vkApiExecutionException.code) {
                            // API error codes reported to the page as denied access
                            15, 30, 203, 200, 201 -> VkAppsErrors.Client.ACCESS_DENIED
                            else -> VkAppsErrors.Client.INVALID_PARAMS
                        }
                    }  else {
                        // Non-API failures, such as a thrown IO error, are also reported as
                        // INVALID_PARAMS.
                        VkAppsErrors.Client.INVALID_PARAMS
                    }
                    bridge?.sendEventFailed(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, clientError, message)
                }
            disposables.add(disposable)
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

}
