package com.vk.auth.init.login

/**
 * Runs when the user declines the saved credentials: the keyboard opens to type a login instead.
 */
internal class CancelCredentialsCallback(
    private val presenter: EnterLoginPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.view?.showLoginKeyboard()
    }
}
