/*
 * Each time an instance is invoked as a no-argument function, it reports the AVAILABLE_FACTORS
 * registration funnel event through RegistrationFunnelsTracker.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class AvailableFactors : () -> Unit {

    override fun invoke() {
        RegistrationFunnelsTracker.event(
            event = SchemeStatSak.TypeRegistrationItem.EventType.AVAILABLE_FACTORS
        )
    }
}
