/*
 * Invoking it reports a return to CONSENT_SCREEN, passing null for both remaining arguments.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object ConsentScreenReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.CONSENT_SCREEN, null, null)

}
