/*
 * Function object that passes every VerificationMethodTypes value it receives to
 * presenter.handleVerificationMethodType, holding only the presenter reference and doing no work
 * of its own.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

class MethodTypeHandlerAlternate(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : (VerificationMethodTypes) -> Unit {

    override fun invoke(verificationMethodTypes: VerificationMethodTypes) {
        presenter.handleVerificationMethodType(verificationMethodTypes)
    }
}
