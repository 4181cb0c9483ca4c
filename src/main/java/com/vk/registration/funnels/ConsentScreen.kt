/*
 * Invoking it reports CONSENT_SCREEN through RegistrationFunnel.trackScreenOnUi, without any
 * fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object ConsentScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.CONSENT_SCREEN)

}
