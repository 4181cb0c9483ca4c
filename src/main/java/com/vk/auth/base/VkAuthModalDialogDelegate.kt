/*
 * Reports a modal dialog's opening and closing to the registration funnel tracker for one fixed
 * screen. Each open passes the screen returned last time and stores the new one. The close is
 * reported at most once, because isOpenTracked is cleared after the first report.
 */
package com.vk.auth.base

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class VkAuthModalDialogDelegate(
    private val screen: SchemeStatSak.EventScreen,
    private val isRegistration: Boolean
) : BaseModalDialogFragment.TrackingEventDelegate {

    private var currentScreen: SchemeStatSak.EventScreen? = null
    private var isOpenTracked: Boolean = true

    override fun onDialogFragmentOpen() {
        currentScreen = RegistrationFunnelsTracker.onScreenProceed(currentScreen, screen, null)
    }

    override fun onDialogFragmentClose() {
        if (isOpenTracked) {
            RegistrationFunnelsTracker.onScreenReturn(screen, currentScreen, null)
            isOpenTracked = false
        }
    }
}
