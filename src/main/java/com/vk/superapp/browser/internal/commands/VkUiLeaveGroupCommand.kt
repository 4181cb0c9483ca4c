/*
 * Handles the web app's leave-group request. execute parses group_id from the JSON arguments, and
 * loadGroupAndConfirm fetches the group's short info. A member is shown a bottom sheet whose three
 * listeners report the outcome later, while a non-member gets an immediate success. All results go
 * back as LEAVE_GROUP events through the inherited bridge. Subscriptions are kept in the inherited
 * disposables.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.api.contract.GeneratedSuperappApi.Group.GroupFirstShortInfoFunction
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

internal class VkUiLeaveGroupCommand : VkUiBaseCommand() {
    override fun execute(args: String?) {
        // Null arguments return without sending any event, so the web app gets no reply.
        args ?: return

        try {
            val json = JSONObject(args)
            loadGroupAndConfirm(json.getLong("group_id"))
        } catch (e: Exception) {
            bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    /**
     * Requests short info for a one-element id list, and GroupFirstShortInfoFunction maps the
     * reply to the first group.
     */
    fun loadGroupAndConfirm(groupId: Long) {
        val observable = SuperappBridgeRegistry.getSuperappApi().group
            .sendGetGroupsShortInfo(listOf(groupId))
            .map(GroupFirstShortInfoFunction.instance)
            .subscribe(
                { group ->
                    // Only a member is asked to confirm; otherwise there is nothing to leave
                    if (group.isMember == 1) {
                        // With no bridge or no context, no sheet is shown and no event is sent.
                        bridge?.context?.let { context ->
                            SuperappBridgeRegistry.getSuperappUiRouter().showBottomSheet(
                                WebAppBottomSheetData(
                                    null,
                                    null,
                                    group.photo.getImageByWidth(200)?.url,
                                    true,
                                    group.info.screenName,
                                    context.getString(R.string.js_ui_confirm_title),
                                    WebAppBottomSheetData.WebAppBottomSheetButtonInfo(
                                        context.getString(R.string.vk_apps_leave_group),
                                        ConfirmLeaveListener(this, group)
                                    ),
                                    WebAppBottomSheetData.WebAppBottomSheetButtonInfo(
                                        context.getString(R.string.vk_apps_cancel_request),
                                        DenyLeaveListener(this)
                                    ),
                                    null,
                                    CancelLeaveListener(this)
                                )
                            )
                        }
                    } else {
                        // A user who is not a member counts as having left, with result true, just
                        // as after a real leave.
                        bridge?.sendEventSuccess(
                            JsApiMethodType.LEAVE_GROUP,
                            null,
                            JSONObject().put("result", true)
                        )
                    }
                },
                {
                    // Failures of the info request are passed on as the throwable.
                    bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, it)
                })
        // If disposables is null, the subscription still runs but is not tracked.
        disposables?.add(observable)
    }
}
