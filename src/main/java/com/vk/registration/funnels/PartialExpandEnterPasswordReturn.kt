/*
 * Invoking it reports a return to PARTIAL_EXPAND_ENTER_PASSWORD, passing null for both remaining
 * arguments of onScreenReturn.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object PartialExpandEnterPasswordReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.PARTIAL_EXPAND_ENTER_PASSWORD, null, null)

}
