/*
 * Shows the detail text of a server error in the view, but only for API errors that carry a
 * localized message; all other errors are silently ignored.
 */
package com.vk.auth.entername

import com.vk.api.sdk.exceptions.VKApiExecutionException

class ServerErrorHandler(
    private val error: Throwable,
    private val presenter: EnterProfilePresenter
) : Function0<Unit> {
    override fun invoke() {
        if (error is VKApiExecutionException && error.hasLocalizedMessage) {
            presenter.view?.showError(EnterProfileContract.ServerErrorType(error.detailMessage))
        }
    }
}
