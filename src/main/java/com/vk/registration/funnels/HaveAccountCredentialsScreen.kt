/*
 * Invoking it reports the HAVE_ACCOUNT_CREDENTIALS screen through
 * RegistrationFunnel.trackScreenOnUi, with no fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object HaveAccountCredentialsScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.HAVE_ACCOUNT_CREDENTIALS)

}
