/*
 * Invoking it reports the PARTIAL_SILENT_EXPAND_PASSWORD screen through
 * RegistrationFunnel.trackScreenOnUi, with no fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object PartialSilentExpandPasswordScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD)

}
