/*
 * Drives the OTP check-method selector. It passes every constructor argument unchanged to the base
 * selector presenter, and for each entered code it runs the base handling before starting the OTP
 * check.
 */
package com.vk.auth.verification.otp.method_selector

import android.content.Intent
import android.os.Bundle
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState

class OTPCheckMethodSelectorPresenter(
    state: VerificationMethodState,
    savedState: Bundle?,
    validationSid: String?,
    presenterInfo: CheckPresenterInfo,
    startActivityForResultFunction: (Intent, Int) -> Unit
) : BaseCheckMethodSelectorPresenter<Any>(
    state = state,
    savedState = savedState,
    validationSid = validationSid,
    presenterInfo = presenterInfo,
    startActivityForResultFunction = startActivityForResultFunction
), OTPCheckMethodSelectorContract.OTPCheckPresenter {

    override fun useCode(code: String) {
        // The base handling runs first, so runCheckOtp starts only after super.useCode has
        // returned.
        super.useCode(code)
        runCheckOtp(code)
    }
}
