/*
 * Returns the user to phone entry through the presenter's sign-up router and passes along the
 * presenter's sid.
 */
package com.vk.auth.oauth.ui

internal class PhoneConfirmationOpenEnterPhone(private val presenter: PhoneConfirmationPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.signUpRouter.openEnterPhone(presenter.sid)
    }
}
