/*
 * Invoking it reports the dialog return to the registration funnel if that screen is active,
 * clears presenter.authInProgress, then cancels the router's dialogs.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnel.RegistrationEmailPasswordDialogReturn

internal class CancelAuthAction(private val presenter: VkAskPasswordPresenter) : () -> Unit {
    override fun invoke() {
        RegistrationFunnel.runIfScreenActive(RegistrationEmailPasswordDialogReturn)
        presenter.authInProgress = false
        presenter.router.cancelDialogs()
    }
}
