/*
 * Wraps a CommonApiError in a no-argument action that shows the error, passing its cause to
 * PhoneErrorHandler for this presenter.
 */
package com.vk.auth.init.login

import com.vk.superapp.core.errors.CommonApiError

internal class ApiErrorPresenterAction(
    private val presenter: EnterLoginPresenter,
    private val apiError: CommonApiError
) : () -> Unit {

    override fun invoke() {
        apiError.show(PhoneErrorHandler(apiError.cause, presenter, apiError))
    }
}
