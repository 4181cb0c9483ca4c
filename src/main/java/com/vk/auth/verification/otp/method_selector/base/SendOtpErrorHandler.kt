/*
 * Passes any API error from sending the OTP straight to the presenter's onSendOtpError, with no
 * handling of its own.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.superapp.core.errors.CommonApiError

internal class SendOtpErrorHandler(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : Function1<CommonApiError, Unit> {

    override fun invoke(it: CommonApiError) {
        presenter.onSendOtpError(it)
    }
}
