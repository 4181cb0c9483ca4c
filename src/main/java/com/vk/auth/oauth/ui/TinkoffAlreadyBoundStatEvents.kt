/*
 * Logs the TINKOFF_NEW_NUMBER registration funnel event when the positive button of the
 * already-bound modal is clicked.
 */
package com.vk.auth.oauth.ui

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class TinkoffAlreadyBoundStatEvents : AlreadyBoundModal.StatEvents {

    override fun onPositiveButtonClick() {
        RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.TINKOFF_NEW_NUMBER)
    }
}
