package com.vk.auth.verification.method_selection.impl

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Each time an instance is invoked as a no-argument function, it reports the
 * RESEND_SMS_CODE_FAILED registration funnel event through RegistrationFunnelsTracker.
 */
internal class ResendSmsFailed : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.event(
            event = SchemeStatSak.TypeRegistrationItem.EventType.RESEND_SMS_CODE_FAILED
        )
    }
}
