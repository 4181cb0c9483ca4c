/*
 * Each invocation reports the PASSPORT_RESTORE screen through trackScreenOnUi with the field items
 * supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class PassportRestoreFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.PASSPORT_RESTORE, items)

}
