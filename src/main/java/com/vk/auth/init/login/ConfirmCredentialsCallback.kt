package com.vk.auth.init.login

import com.vk.superapp.api.dto.auth.VkAuthCredentials

/**
 * Runs when the user accepts the saved credentials: their login goes into the login field.
 */
internal class ConfirmCredentialsCallback(
    private val presenter: EnterLoginPresenter,
    private val credentials: VkAuthCredentials
) : () -> Unit {

    override fun invoke() {
        presenter.view?.setLogin(credentials.username)
    }
}
