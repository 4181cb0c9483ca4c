/*
 * Error callback that hands every CommonApiError straight to
 * presenter.handleGetVerificationMethodError, so all handling and any view updates happen inside
 * the presenter.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.superapp.core.errors.CommonApiError

class MethodErrorHandlerAlternate(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : (CommonApiError) -> Unit {

    override fun invoke(commonApiError: CommonApiError) {
        presenter.handleGetVerificationMethodError(commonApiError)
    }
}
