/*
 * Maps an email login failure onto the view. Branches are tried in order and the first match wins,
 * so code 104 is handled before the no-validate-ways test.
 */
package com.vk.auth.init.login

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem

internal class EmailErrorHandler(
    private val throwable: Throwable,
    private val presenter: EnterLoginPresenter
) : () -> Unit {

    override fun invoke() {
        when {
            throwable is VKApiExecutionException && throwable.code == 104 -> {
                RegistrationFunnelsTracker.event(TypeRegistrationItem.EventType.USER_NOT_FOUND)
                presenter.view?.showIncorrectEmail()
            }

            throwable is VKApiExecutionException && throwable.isNoAvailableValidateWays() -> {
                RegistrationFunnel.onNoAvailableFactors()
                // Restore fields are set against the start-with-phone screen before the dialog
                // opens.
                RegistrationFunnel.MethodSelector.setNoAvailableFactorsScreenFieldsForRestore(eventScreen = EventScreen.START_WITH_PHONE)
                presenter.view?.showNoAvailableValidateWaysErrorDialog()
            }

            // Catch-all for other API errors shows the server detail message. A throwable that is
            // not a VKApiExecutionException matches no branch and does nothing.
            throwable is VKApiExecutionException -> {
                presenter.view?.showErrorMessage(throwable.detailMessage)
            }
        }
    }

}
