/*
 * Forwards a phone-confirmation routing request to the fast-login owner's screen events. It first
 * records a funnel event when the country chosen in the entered phone differs from the presenter's
 * predicted one. It then rebuilds the router info from the incoming fields, taking forcedPassword
 * from the presenter instead.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import com.vk.registration.funnels.RegistrationFunnel

internal class AuthAfterPhoneConfirmationHandler(
    private val presenter: VkFastLoginPresenter
) : AuthAfterPhoneConfirmation {
    override fun openAuthAfterPhoneConfirmation(info: VkValidatePhoneRouterInfo) {
        val state = presenter.currentState
        // Only the EnterLogin state carries a phone, so any other state yields null and skips
        // tracking.
        val country = (state as? VkFastLoginState.EnterLogin)?.phone?.country
        // Track that the user proceeded with a country other than the predicted one
        if (country != null && country != presenter.predictedCountry) {
            RegistrationFunnel.onProceedOtherCountryCode(country.code.toString())
        }
        val updatedInfo = VkValidatePhoneRouterInfo(
            killPreviousAuth = info.killPreviousAuth,
            verificationScreenData = info.verificationScreenData,
            sid = info.sid,
            libverifyScreenData = info.libverifyScreenData,
            authMetaInfo = info.authMetaInfo,
            forcedPassword = presenter.forcedPassword
        )
        (presenter.router as VkFastLoginRouter).owner.screenEvent.openAuthAfterPhoneConfirmation(updatedInfo)
    }
}
