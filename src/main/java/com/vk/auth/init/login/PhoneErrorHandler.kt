/*
 * Handles a phone login API error. Code 1000 shows the incorrect-phone state. Any other error is
 * shown again through the API error, with EmailErrorHandler as the next handler.
 */
package com.vk.auth.init.login

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.core.errors.CommonApiError

internal class PhoneErrorHandler(
    private val throwable: Throwable,
    private val presenter: EnterLoginPresenter,
    private val apiError: CommonApiError
) : () -> Unit {

    override fun invoke() {
        if (throwable is VKApiExecutionException && throwable.code == 1000) {
            presenter.view?.showIncorrectPhone()
        } else {
            apiError.show(EmailErrorHandler(apiError.cause, presenter))
        }
    }
}
