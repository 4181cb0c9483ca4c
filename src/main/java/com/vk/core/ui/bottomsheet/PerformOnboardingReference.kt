package com.vk.core.ui.bottomsheet

import android.view.View

/**
 * The menu is held but not used; invoking does nothing.
 */
internal class PerformOnboardingReference(val menu: ModalBottomSheetMenu) : Function1<View, Unit> {
    // The menu has no onboarding to perform
    override fun invoke(view: View) {
    }
}
