/*
 * Shows the OTP variant of the check-method selector. It builds an OTP presenter from the
 * inherited state and attaches itself to that presenter as the view.
 */
package com.vk.auth.verification.otp.method_selector

import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorFragment

class OTPCheckMethodSelectorFragment : BaseCheckMethodSelectorFragment() {

    /**
     * The cast holds for the presenter built in createPresenter, which implements
     * OTPCheckPresenter.
     */
    override fun attachView() {
        (presenter as OTPCheckMethodSelectorContract.OTPCheckPresenter).attachView(this)
    }

    override fun createPresenter(saveState: Bundle?): AuthPresenter<*> {
        return OTPCheckMethodSelectorPresenter(
            state = state,
            savedState = saveState,
            validationSid = validationSid,
            presenterInfo = presenterInfo,
            startActivityForResultFunction = this::startActivityForResult
        )
    }
}
