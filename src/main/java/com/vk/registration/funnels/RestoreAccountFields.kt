/*
 * Each invocation reports the RESTORE_ACCOUNT screen through trackScreenOnUi with the field items
 * supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RestoreAccountFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.RESTORE_ACCOUNT, items)

}
