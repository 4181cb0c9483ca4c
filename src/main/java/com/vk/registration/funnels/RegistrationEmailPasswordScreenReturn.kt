/*
 * Invoking it reports a return to REGISTRATION_EMAIL_PASSWORD, passing null for both remaining
 * arguments of onScreenReturn.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object RegistrationEmailPasswordScreenReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD, null, null)

}
