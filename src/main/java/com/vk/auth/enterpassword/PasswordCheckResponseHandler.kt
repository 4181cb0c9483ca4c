/*
 * Maps the security level of a password check response to the view's matching complexity state.
 * Normal and Ok also enable the continue button, while Invalid and Error leave it unchanged. A
 * null security message is shown as empty text.
 */
package com.vk.auth.enterpassword

import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse.SecurityLevel

class PasswordCheckResponseHandler(private val presenter: EnterPasswordPresenter) : (AccountCheckPasswordResponse) -> Unit {
    override fun invoke(response: AccountCheckPasswordResponse) {
        // Clearing the flag lets the next network failure show its message again.
        presenter.errorShown = false
        when (response.securityLevel) {
            SecurityLevel.Invalid -> presenter.currentView?.showPasswordComplexityInvalid(response.securityMessage.orEmpty())
            SecurityLevel.Error -> presenter.currentView?.showPasswordComplexityError(response.securityMessage.orEmpty())
            SecurityLevel.Normal -> {
                presenter.currentView?.showPasswordComplexityNormal(response.securityMessage.orEmpty())
                presenter.currentView?.setButtonState(true)
            }
            SecurityLevel.Ok -> {
                presenter.currentView?.showPasswordComplexityOk()
                presenter.currentView?.setButtonState(true)
            }
        }
    }
}
