/*
 * Invoking it reports a return to VERIFICATION_BUSY_NUMBER, with NOWHERE_DIALOG as the second
 * argument and null as the third.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object VerificationBusyNumberNowhereReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.VERIFICATION_BUSY_NUMBER, SchemeStatSak.EventScreen.NOWHERE_DIALOG, null)

}
