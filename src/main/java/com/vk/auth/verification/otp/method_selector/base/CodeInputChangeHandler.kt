/*
 * Syncs each text change in the code field into the presenter's code, then refreshes the view,
 * hides any code error and, if auto-continue is on, submits the code at once. The caller-supplied
 * flag must start true for the funnel event to fire, and is shared state that later inputs read.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.OtpVerificationStat
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.rx.TextViewTextChangeEvent
import kotlin.jvm.internal.Ref

internal class CodeInputChangeHandler(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>,
    private val firstInputFlag: Ref.BooleanRef,
    private val view: CheckMethodSelectorContract.CheckView
) : Function1<TextViewTextChangeEvent, Unit> {

    override fun invoke(state: TextViewTextChangeEvent) {
        val prevText = presenter.code
        val text = state.text().toString()
        // Events whose text matches the stored code are ignored, so nothing is refreshed or
        // resubmitted twice.
        if (text != prevText) {
            presenter.code = text
            presenter.updateViewByState()
            // The funnel event is sent only once, on the first non-empty input
            if (presenter.code.isNotEmpty() && firstInputFlag.element) {
                presenter.otpVerificationStat.track(OtpVerificationStat.FunnelEvent(RegistrationFunnel))
                firstInputFlag.element = false
            }
            view.hideErrorCodeState()
            if (presenter.isAutoContinue()) {
                presenter.useCode(presenter.code)
            }
        }
    }
}
