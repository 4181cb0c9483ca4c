/*
 * Forwards each login error message to the presenter's view, and does nothing when no view is
 * attached.
 */
package com.vk.auth.existingprofile

internal class LoginErrorHandler(
    val presenter: ExistingProfilePresenter
) : (String) -> Unit {
    override fun invoke(error: String) {
        presenter.view?.showIncorrectLoginError(error)
    }
}
