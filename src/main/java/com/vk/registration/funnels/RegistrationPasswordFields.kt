/*
 * Each invocation reports REGISTRATION_PASSWORD through trackScreenOnUi together with the field
 * items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class RegistrationPasswordFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_PASSWORD, items)

}
