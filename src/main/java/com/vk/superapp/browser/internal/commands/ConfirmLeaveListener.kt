/*
 * Handles the confirm button of the leave-group sheet. It sends a groups.leave request for the
 * shown group and maps the reply to a boolean. It then reports success or failure for LEAVE_GROUP
 * through the command's bridge. The subscription is added to the command's disposables, next to
 * the one the command itself registers.
 */
package com.vk.superapp.browser.internal.commands

import app.ApiResponseParser
import com.vk.auth.AuthRequestUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.GeneratedSuperappApi.Group.GroupOkCheckAltFunction
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class ConfirmLeaveListener(
    private val command: VkUiLeaveGroupCommand,
    private val info: WebGroupShortInfo
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        val call = InternalApiMethodCall("groups.leave", ApiResponseParser())
        // The group id is sent as a UserId built from the id held in the group's short info.
        call.addParam("group_id", UserId(info.info.id), 1L)
        // GroupOkCheckAltFunction turns the API reply into the boolean that the success callback
        // branches on.
        val observable = AuthRequestUtils.toWebApiRequest(call)
            .toUiObservable(null)
            .map(GroupOkCheckAltFunction.instance)
            .subscribe(
                { response ->
                    if (response) {
                        // The success payload matches what the command sends for a non-member, so
                        // the web app sees the same result either way.
                        command.bridge?.sendEventSuccess(
                            JsApiMethodType.LEAVE_GROUP,
                            null,
                            JSONObject().put("result", true)
                        )
                    } else {
                        // A false reply arrives as a normal value, not an error, so it is reported
                        // as UNKNOWN_ERROR here.
                        command.bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.UNKNOWN_ERROR)
                    }
                },
                {
                    // Request or network failures are forwarded as the throwable itself.
                    command.bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, it)
                }
            )
        command.disposables?.add(observable)
    }
}
