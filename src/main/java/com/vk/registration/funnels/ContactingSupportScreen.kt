/*
 * Invoking it reports the CONTACTING_SUPPORT screen through RegistrationFunnel.trackScreenOnUi,
 * with no fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object ContactingSupportScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.CONTACTING_SUPPORT)

}
