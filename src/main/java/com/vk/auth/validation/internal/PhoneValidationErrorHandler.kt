/*
 * Handles an API error from phone validation by logging its cause and then choosing a route. A
 * flood error opens SMS code entry with the known phone. Any other error shows a dialog only when
 * showErrorDialog is set. Outside sign-up, a non-flood error is also reported to the presenter's
 * error listener as an API failure.
 */
package com.vk.auth.validation.internal

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.terms.TermsDispatchLambda
import com.vk.auth.utils.isFloodError
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

class PhoneValidationErrorHandler(
    private val presenter: PhoneValidationPresenter,
    private val phone: String,
    private val isSignUp: Boolean,
    private val isPasswordLess: Boolean,
    private val sid: String,
    private val showErrorDialog: Boolean
) : (CommonApiError) -> Unit {

    override fun invoke(commonError: CommonApiError) {
        val error = commonError.cause
        VKCLogger.e(error)

        // Only a VK API execution error marked as flood skips the dialog and the error report.
        val isFloodError = error is VKApiExecutionException && error.isFloodError()
        if (isFloodError) {
            val info = VkValidateRouterInfo.EnterSmsCode(phone, isSignUp, isPasswordLess, sid)
            presenter.router.openPhoneValidation(info, false)
        } else if (showErrorDialog) {
            commonError.show(TermsDispatchLambda(1, presenter, error))
        }
        // Sign-up flows and flood errors never reach the error listener, even when no dialog was
        // shown.
        if (!isSignUp && !isFloodError) presenter.errorListener(VkPhoneValidationErrorReason.API)
    }
}
