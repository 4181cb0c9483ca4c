/*
 * Shows an API error as a full-screen modal bottom sheet holding a FullscreenErrorView. The
 * message is picked the same way as in the alert strategy: the VK or OAuth error text, otherwise
 * the default message. The view's close callback dismisses the sheet, and the delegate's dismiss
 * listener is attached to it.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.fullscreen.FullscreenErrorView
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.NoPeekFullscreenSnapStrategy
import com.vk.superapp.ext.styledSak

internal class FullscreenApiErrorStrategy(
        rawError: ApiRawError,
        private val title: String,
        private val defaultMessage: String
) : CommonApiErrorStrategy(rawError) {

    override fun run(commonViewDelegate: CommonApiErrorViewDelegate, delegate: InputApiErrorViewDelegate?): ApiErrorViewType {
        val rawError = rawError
        val uiData = when (rawError) {
            is VkRawError -> UiErrorData.Fullscreen(rawError, rawError.errorMessage, title)
            is OauthRawError -> UiErrorData.Fullscreen(rawError, rawError.errorDescription, title)
            else -> UiErrorData.Fullscreen(rawError, defaultMessage, title)
        }
        // Same cast precondition as the alert strategy: only the default delegate supplies the
        // context and dismissListener used here.
        val errorDelegate = commonViewDelegate as DefaultCommonApiErrorViewDelegate
        // Assigned once the sheet is shown, so the error view can close it
        var bottomSheet: ModalBottomSheet? = null
        val context = errorDelegate.context
        // The callback reads bottomSheet when it is invoked, not when it is created; if it fired
        // before show returned, the null-safe call would do nothing.
        val view = FullscreenErrorView(context, uiData) { bottomSheet?.dismiss() }
        val builder = ModalBottomSheet.Builder(context)
        builder.styledSak()
        val fullScreenBuilder = builder.fullScreen(NoPeekFullscreenSnapStrategy())
        // Flags on the builder's saksfc parameters are set both before and after the dismiss
        // listener is attached, and the error view itself is placed in saksfi.
        val params = fullScreenBuilder.saksfc
        params.sakshe = true
        params.saksfo = false
        val dismissBuilder = fullScreenBuilder.setOnDismissListener(errorDelegate.dismissListener)
        val dismissParams = dismissBuilder.saksfc
        dismissParams.saksje = false
        dismissParams.saksfi = view
        dismissParams.saksfj = true
        // Shown under the tag FullscreenErrorView; the returned sheet is the one the view's
        // callback dismisses.
        bottomSheet = dismissBuilder.show("FullscreenErrorView")
        return ApiErrorViewType.FULLSCREEN
    }
}
