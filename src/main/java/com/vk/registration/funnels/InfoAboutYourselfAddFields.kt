/*
 * Each invocation reports REGISTRATION_INFO_ABOUT_YOURSELF_ADD with the stored field items, which
 * also stay readable through items.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class InfoAboutYourselfAddFields(val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF_ADD, items)

}
