/*
 * Invoking it reports the CAPTCHA screen through RegistrationFunnel.trackScreenOnUi, without
 * fields.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

object CaptchaScreen : () -> Unit {

    override fun invoke() = RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.CAPTCHA)

}
