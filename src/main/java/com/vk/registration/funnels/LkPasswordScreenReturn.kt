/*
 * Invoking it reports a return to LK_PASSWORD, passing null for both remaining arguments.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object LkPasswordScreenReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.LK_PASSWORD, null, null)

}
