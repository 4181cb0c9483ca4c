/*
 * Invoking it reports, through onReturnFromDialogWithAction, a return from a dialog on the
 * PARTIAL_SILENT_EXPAND_PASSWORD screen.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object PartialSilentExpandPasswordDialogReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onReturnFromDialogWithAction(SchemeStatSak.EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD)

}
