/*
 * Deferred action that passes a stored error to the presenter's phone-validation error display.
 */
package com.vk.auth.validation.internal

class ShowPhoneValidationErrorAction(
    private val presenter: PhoneValidationPresenter,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        presenter.showValidatePhoneError(error)
    }
}
