/*
 * Reports a LEAVE_GROUP request as denied by the user when the confirmation sheet is cancelled.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class CancelLeaveListener(
    private val command: VkUiLeaveGroupCommand
) : WebAppBottomSheetData.OnCancelListener {
    override fun onCancel() {
        // If the command has no bridge, the cancellation goes unreported.
        command.bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.USER_DENIED)
    }
}
