/*
 * Shows an API error as a simple alert dialog with a title, a message and an OK button that only
 * dismisses it. The message comes from the raw error when it is a VK or OAuth error; otherwise the
 * default message is used.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import info.dombezzabot.client.R

internal class AlertApiErrorStrategy(
        rawError: ApiRawError,
        private val title: String,
        private val defaultMessage: String
) : CommonApiErrorStrategy(rawError) {

    override fun run(commonViewDelegate: CommonApiErrorViewDelegate, delegate: InputApiErrorViewDelegate?): ApiErrorViewType {
        val rawError = rawError
        val uiData = when (rawError) {
            is VkRawError -> UiErrorData.Alert(rawError, rawError.errorMessage, title)
            is OauthRawError -> UiErrorData.Alert(rawError, rawError.errorDescription, title)
            else -> UiErrorData.Alert(rawError, defaultMessage, title)
        }
        // Requires the default delegate implementation, whose context hosts the dialog; any other
        // CommonApiErrorViewDelegate makes this cast throw ClassCastException.
        val errorDelegate = commonViewDelegate as DefaultCommonApiErrorViewDelegate
        val builder = VkBaseAlertDialog.Builder(errorDelegate.context)
        builder.setTitle(uiData.title)
        builder.setMessage(uiData.message)
        builder.setPositiveButton(R.string.vk_ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
        // Returns ALERT also when this strategy was chosen for a CUSTOM error or runs as
        // InputApiErrorStrategy's fallback.
        return ApiErrorViewType.ALERT
    }
}
