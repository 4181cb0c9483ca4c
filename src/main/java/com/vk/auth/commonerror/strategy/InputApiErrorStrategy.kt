/*
 * Shows an API error inline through an input delegate when a handler exists for it, and falls back
 * to an alert otherwise. run builds UiErrorData.Input from the VK or OAuth message, or from the
 * default message. It then routes by VK error code or OAuth error string to one of the delegate's
 * handlers through handleInput. A false result or a missing delegate sends control to the alert
 * fallback.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData

internal class InputApiErrorStrategy(
        rawError: ApiRawError,
        private val fallbackStrategy: AlertApiErrorStrategy,
        private val defaultMessage: String
) : CommonApiErrorStrategy(rawError) {

    override fun run(commonViewDelegate: CommonApiErrorViewDelegate, delegate: InputApiErrorViewDelegate?): ApiErrorViewType {
        // When delegate is null the let block is skipped, and the alert fallback runs directly
        // with the same arguments.
        return delegate?.let {
            val rawError = rawError
            val uiData = when (rawError) {
                is VkRawError -> UiErrorData.Input(rawError.errorMessage, rawError)
                is OauthRawError -> UiErrorData.Input(rawError.errorDescription, rawError)
                else -> UiErrorData.Input(defaultMessage, rawError)
            }
            // Requires the default input delegate implementation, because only it exposes the
            // per-code handlers used below.
            val inputDelegate = delegate as DefaultInputApiErrorViewDelegate
            // Each supported error is routed to its own input handler
            val handled = when (val inputError = uiData.rawError) {
                is VkRawError -> when (inputError.code) {
                    // Code 5 is routed only with subcode 1130; for example, code 5 with subcode
                    // 1131 yields false, and the alert fallback shows the error instead.
                    5 -> if (inputError.subcode == 1130) {
                        DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.subcode1130Handler, uiData)
                    } else {
                        false
                    }
                    // Codes 15, 100, 104, 106, 1000, 1004 and 1110 each go to their own handler; a
                    // code outside this list, such as 200, falls through to false.
                    15 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code15Handler, uiData)
                    100 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code100Handler, uiData)
                    104 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code104Handler, uiData)
                    106 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code106Handler, uiData)
                    1000 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code1000Handler, uiData)
                    1004 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code1004Handler, uiData)
                    1110 -> DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.code1110Handler, uiData)
                    else -> false
                }
                is OauthRawError -> when (inputError.error) {
                    "need_authcheck", "invalid_client" ->
                        DefaultInputApiErrorViewDelegate.handleInput(inputDelegate.oauthHandler, uiData)
                    else -> false
                }
                else -> false
            }
            // Returning null here hands the error to the alert fallback through the elvis operator
            // below.
            if (handled) {
                ApiErrorViewType.INPUT
            } else {
                null
            }
        } ?: fallbackStrategy.run(commonViewDelegate, delegate)
    }
}
