/*
 * Forwards each chosen VerificationMethodTypes value to presenter.handleVerificationMethodType, so
 * it can be passed wherever a function from method type to Unit is expected.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

class MethodTypeHandler(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : (VerificationMethodTypes) -> Unit {

    override fun invoke(verificationMethodTypes: VerificationMethodTypes) {
        presenter.handleVerificationMethodType(verificationMethodTypes)
    }
}
