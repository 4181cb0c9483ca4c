/*
 * Given saved credentials, asks the presenter's view to show a confirmation dialog wired to
 * confirm and cancel callbacks.
 */
package com.vk.auth.init.login

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.utils.VKCLogger

internal class CredentialsPrompt(private val presenter: EnterLoginPresenter) : (VkAuthCredentials) -> Unit {

    override fun invoke(credentials: VkAuthCredentials) {
        // Any throwable from showing the dialog is logged and swallowed, so it never reaches the
        // caller.
        try {
            presenter.view?.showUserConfirmCredentialDialog(
                ConfirmCredentialsCallback(presenter, credentials),
                CancelCredentialsCallback(presenter)
            )
        } catch (t: Throwable) {
            VKCLogger.e(t)
        }
    }
}
