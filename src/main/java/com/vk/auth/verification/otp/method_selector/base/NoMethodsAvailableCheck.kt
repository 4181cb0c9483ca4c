/*
 * Hands a method list to presenter.throwIfNoVerificationMethodsAvailable and returns Unit, so the
 * check's whole outcome is decided inside that presenter method.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod

class NoMethodsAvailableCheck(
    @JvmField val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>
) : (List<EcosystemVerificationMethod>) -> Unit {

    override fun invoke(list: List<EcosystemVerificationMethod>) {
        presenter.throwIfNoVerificationMethodsAvailable(list)
    }
}
