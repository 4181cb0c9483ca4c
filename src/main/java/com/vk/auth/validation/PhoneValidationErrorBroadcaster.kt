/*
 * Stateless callback that wraps each error reason in NotifyPhoneValidationError for
 * AuthLib.forEachCallback.
 */
package com.vk.auth.validation

import com.vk.auth.main.AuthLib

internal object PhoneValidationErrorBroadcaster : (VkPhoneValidationErrorReason) -> Unit {
    override fun invoke(reason: VkPhoneValidationErrorReason) {
        AuthLib.forEachCallback(NotifyPhoneValidationError(reason))
    }
}
