/*
 * Error callback for the login step. It always logs the failure, and reopens the login keyboard
 * only when no OAuth service is offered.
 */
package com.vk.auth.init.login

import com.vk.superapp.core.utils.VKCLogger

internal class LoginErrorHandler(private val presenter: EnterLoginPresenter) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        VKCLogger.e(e)
        // if oauth service available, show only them
        if (presenter.oauthDelegate.availableOauthServices.isEmpty()) {
            presenter.view?.showLoginKeyboard()
        }
    }
}
