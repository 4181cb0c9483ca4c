/*
 * Each invocation reports REGISTRATION_INFO_ABOUT_YOURSELF through trackScreenOnUi together with
 * the field items supplied at construction.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

internal class InfoAboutYourselfFields(private val items: ArrayList<SchemeStatSak.RegistrationFieldItem>) : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.REGISTRATION_INFO_ABOUT_YOURSELF, items)

}
