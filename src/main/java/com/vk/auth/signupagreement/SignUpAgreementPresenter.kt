/*
 * Handles the agreement screen's actions. Continue either authorizes an existing account directly
 * or moves the sign-up strategy on to the next screen. The privacy and terms link taps open the
 * auth model's links through the superapp links bridge. The state it reads comes from the
 * signUpDataHolder of the signUpStrategy.
 */
package com.vk.auth.signupagreement

import com.vk.auth.AuthHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import superapp.SuperappBridgesHolder

class SignUpAgreementPresenter : BaseAuthPresenter<SignUpAgreementContract.View>(),
    SignUpAgreementContract.Presenter, TermsPresenter {
    override val authScreen = VkAuthMetaInfo.AuthStep.SIGN_UP_AGREEMENT_SCREEN

    override fun onContinueClick() {
        RegistrationFunnelsTracker.event(TypeRegistrationItem.EventType.CONTINUE_REG_ADD_TAP)
        val signUpStrategy = signUpStrategy
        val authDelegate = authActionsDelegate
        val dataHolder = signUpStrategy.signUpDataHolder
        // Set before branching, so the direct-auth state below always gets isPasswordRequired
        // true.
        dataHolder.isPasswordRequired = true
        // An existing account is authorized directly instead of continuing the sign-up flow
        if (dataHolder.agreementInfo?.isAccountExisting == true) {
            // passwordConfirmation is asserted non-null and used as the sid; login is phone when
            // set, otherwise lastName, otherwise an empty string.
            val authState = VkAuthState.forDirectAuth(
                sid = dataHolder.passwordConfirmation!!,
                login = dataHolder.phone ?: dataHolder.lastName.orEmpty(),
                isPasswordValidate = true,
                isPasswordRequired = dataHolder.isPasswordRequired
            )
            authDelegate.runAuth(AuthHelper.auth(signUpStrategy.context, authState, dataHolder.authMetaInfo))
        } else {
            // For a new account, or when agreementInfo is null, the strategy opens the screen that
            // follows AGREEMENT.
            signUpStrategy.openNextScreen(SignUpRouter.DataScreen.AGREEMENT, authDelegate)
        }
    }

    override fun onPrivacyLinkCLick() {
        val superappLinksBridge = SuperappBridgesHolder.superappLinksBridge
        // The cast requires the registered bridge to be a DefaultSuperappLinksBridge and throws
        // ClassCastException otherwise; the terms handler below does the same with getTermsLink.
        val uri = authModel.getPrivacyLink().toUri()
        (superappLinksBridge as DefaultSuperappLinksBridge).openTermsUri(context, uri)
    }

    override fun onTermsLinkClick() {
        val superappLinksBridge = SuperappBridgesHolder.superappLinksBridge
        val uri = authModel.getTermsLink().toUri()
        (superappLinksBridge as DefaultSuperappLinksBridge).openTermsUri(context, uri)
    }
}
