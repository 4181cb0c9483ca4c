/*
 * Adapts a PhoneConfirmationDismiss to a no-argument callback and discards its nullable result.
 */
package com.vk.auth.oauth.ui

class PhoneConfirmationInvoke(private val action: PhoneConfirmationDismiss) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
