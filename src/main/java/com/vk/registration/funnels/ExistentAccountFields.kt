/*
 * Each invocation reports REGISTRATION_EXISTENT_ACCOUNT through trackScreenOnUi together with the
 * field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class ExistentAccountFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT, items)

}
