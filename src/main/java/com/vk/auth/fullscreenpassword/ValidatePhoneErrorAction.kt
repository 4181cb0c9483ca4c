/*
 * Wraps a presenter and an error as a callback that shows the phone-validation error.
 */
package com.vk.auth.fullscreenpassword

class ValidatePhoneErrorAction(private val presenter: FullscreenPasswordPresenter, private val error: Throwable) : () -> Unit {
    override fun invoke() {
        presenter.showValidatePhoneError(error)
    }
}
