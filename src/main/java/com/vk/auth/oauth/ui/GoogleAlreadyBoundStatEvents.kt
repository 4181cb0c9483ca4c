/*
 * Sends the GOOGLE_NEW_NUMBER registration funnel event when the already-bound modal's positive
 * button is tapped.
 */
package com.vk.auth.oauth.ui

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

class GoogleAlreadyBoundStatEvents : AlreadyBoundModal.StatEvents {
    override fun onPositiveButtonClick() {
        RegistrationFunnelsTracker.event(
            SchemeStatSak.TypeRegistrationItem.EventType.GOOGLE_NEW_NUMBER
        )
    }
}
