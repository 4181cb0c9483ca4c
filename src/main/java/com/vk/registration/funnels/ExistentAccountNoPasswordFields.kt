/*
 * Each invocation reports REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD through trackScreenOnUi
 * together with the field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class ExistentAccountNoPasswordFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD, items)

}
