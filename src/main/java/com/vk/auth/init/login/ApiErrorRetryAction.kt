/*
 * Invoking it shows the stored API error and hands the error's cause and the presenter to
 * PhoneErrorHandler.
 */
package com.vk.auth.init.login

import com.vk.superapp.core.errors.CommonApiError

internal class ApiErrorRetryAction(
    private val presenter: EnterLoginPresenter,
    private val apiError: CommonApiError
) : () -> Unit {

    override fun invoke() {
        apiError.show(PhoneErrorHandler(apiError.cause, presenter, apiError))
    }
}
