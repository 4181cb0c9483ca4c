/*
 * Invoking it reports, through onReturnFromDialogWithAction, a return from a dialog on the
 * REGISTRATION_EMAIL_PASSWORD screen.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal object RegistrationEmailPasswordDialogReturn : () -> Unit {

    override fun invoke() = RegistrationFunnelsTracker.onReturnFromDialogWithAction(SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD)

}
