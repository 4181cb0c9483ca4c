/*
 * Invoking it reports a return to PARTIAL_SILENT_EXPAND_PASSWORD, passing null for both remaining
 * arguments of onScreenReturn.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object PartialSilentExpandPasswordScreenReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null)

}
