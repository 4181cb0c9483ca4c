/*
 * Creates an OTPCheckPresenter for the OTP check screen and attaches this fragment to it as the
 * view.
 */
package com.vk.auth.verification.otp

import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.verification.base.BaseCheckFragment

class OTPCheckFragment : BaseCheckFragment(), OTPCheckContract.OTPCheckView {

    override fun attachView() {
        (presenter as OTPCheckContract.OTPCheckPresenter).attachView(this)
    }

    override fun createPresenter(bundle: Bundle?): AuthPresenter<*> {
        // The method reference lets the presenter start activities through this fragment.
        return OTPCheckPresenter(authRouter, bundle, validationSid, presenterInfo, this::startActivityForResult)
    }
}
