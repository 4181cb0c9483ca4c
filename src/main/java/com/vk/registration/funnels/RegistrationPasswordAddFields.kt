/*
 * Each invocation reports REGISTRATION_PASSWORD_ADD with the stored field items, which also stay
 * readable through items.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

class RegistrationPasswordAddFields(val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_PASSWORD_ADD, items)

}
