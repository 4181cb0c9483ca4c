/*
 * Function object that forwards each CommonApiError it receives to the presenter's
 * handleGetVerificationMethodError, keeping no state besides the presenter reference.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.superapp.core.errors.CommonApiError

class MethodErrorHandler(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : (CommonApiError) -> Unit {

    override fun invoke(commonApiError: CommonApiError) {
        presenter.handleGetVerificationMethodError(commonApiError)
    }
}
