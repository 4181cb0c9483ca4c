/*
 * Reacts to a successful send-OTP response for the push method by setting the Push code state from
 * the status code alone, without info, then sending stats.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

internal class PushSuccessHandler(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : Function1<SendOtpResponse, Unit> {

    override fun invoke(it: SendOtpResponse) {
        presenter.setCodeState(MethodSelectorCodeState.Push(it.statusCode))
        presenter.sendStatsByState()
    }
}
