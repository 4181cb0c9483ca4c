/*
 * Each invocation reports REGISTRATION_EMAIL_PASSWORD through trackScreenOnUi together with the
 * field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationEmailPasswordFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_EMAIL_PASSWORD, items)

}
