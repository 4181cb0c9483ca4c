/*
 * Reacts to a successful send-OTP response for the SMS method by moving the presenter into the Sms
 * code state, built from the response's status code and info, then sending stats.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

internal class SmsSuccessHandler(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : Function1<SendOtpResponse, Unit> {

    override fun invoke(it: SendOtpResponse) {
        presenter.setCodeState(MethodSelectorCodeState.Sms(it.statusCode, it.info))
        presenter.sendStatsByState()
    }
}
