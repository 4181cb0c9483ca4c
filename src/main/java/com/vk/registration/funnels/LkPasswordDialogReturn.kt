/*
 * Invoking it reports, through onReturnFromDialogWithAction, a return from a dialog on
 * LK_PASSWORD.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object LkPasswordDialogReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onReturnFromDialogWithAction(SchemeStatSak.EventScreen.LK_PASSWORD)

}
