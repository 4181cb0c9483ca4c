/*
 * Applies credentials the user agreed to take from Smart Lock: logs the funnel event, fills the
 * username into the login or phone field, and stores the password on the presenter.
 */
package com.vk.auth.ui.fastlogin

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials

internal class SmartLockAgreedAction(
        private val presenter: VkFastLoginPresenter,
        private val credentials: VkAuthCredentials
) : Function0<Unit> {
    override fun invoke() {
        val phone = credentials.username
        val password = credentials.password
        RegistrationFunnel.onSmartLockUseAgreed()
        if (presenter.emailMode) {
            presenter.view.setLogin(phone)
        } else {
            presenter.view.setPhoneWithoutCode(phone)
        }
        presenter.password = password
    }
}
