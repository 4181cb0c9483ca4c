/*
 * Adapts a PhoneConfirmationDismiss to a View click callback and ignores the clicked view.
 */
package com.vk.auth.oauth.ui

import android.view.View

class PhoneConfirmationCancel(private val action: PhoneConfirmationDismiss) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        action.invoke()
    }
}
