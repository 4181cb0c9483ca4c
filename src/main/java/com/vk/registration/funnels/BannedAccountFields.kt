/*
 * Reports the BANNED_ACCOUNT screen with the field items held by the instance each time it is
 * invoked.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class BannedAccountFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.BANNED_ACCOUNT, items)

}
