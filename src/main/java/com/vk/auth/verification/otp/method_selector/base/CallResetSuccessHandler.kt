/*
 * Reacts to a successful send-OTP response for the call-reset method by moving the presenter into
 * the CallReset code state, built from the response's status code and info, then sending stats.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

internal class CallResetSuccessHandler(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : Function1<SendOtpResponse, Unit> {

    override fun invoke(it: SendOtpResponse) {
        presenter.setCodeState(MethodSelectorCodeState.CallReset(it.statusCode, it.info))
        presenter.sendStatsByState()
    }
}
