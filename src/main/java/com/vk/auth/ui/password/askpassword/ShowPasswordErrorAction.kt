/*
 * Turns a failed password check into an on-screen error: an incorrect-login-data error or a web
 * auth error of type invalid_password shows the wrong-password text, and any other throwable shows
 * the generic network error.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.api.external.exceptions.VKWebAuthException
import com.vk.superapp.api.exceptions.AuthException
import info.dombezzabot.client.R

internal class ShowPasswordErrorAction(private val error: Throwable, private val presenter: VkAskPasswordPresenter) : () -> Unit {
    override fun invoke() {
        if (error is AuthException.IncorrectLoginDataException || error is VKWebAuthException && error.type == "invalid_password") {
            presenter.view.showError(presenter.context.getString(R.string.vk_connect_ask_password_wrong_pass))
        } else {
            presenter.view.showError(presenter.context.getString(R.string.vk_auth_load_network_error))
        }
    }
}
