/*
 * Invoking it reports the VERIFICATION_ENTER_NUMBER screen through
 * RegistrationFunnel.trackScreenOnUi, with no fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object VerificationEnterNumberScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.VERIFICATION_ENTER_NUMBER)

}
