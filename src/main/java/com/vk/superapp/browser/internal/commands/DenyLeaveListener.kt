/*
 * Reports USER_DENIED for LEAVE_GROUP when the user presses the sheet's decline button, the same
 * error the cancel listener sends.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class DenyLeaveListener(
    private val command: VkUiLeaveGroupCommand
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() {
        command.bridge?.sendEventFailed(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.USER_DENIED)
    }
}
