/*
 * Callback that passes its stored error reason to one AuthCallback's onPhoneValidationError.
 */
package com.vk.auth.validation

import com.vk.auth.main.AuthCallback

internal class NotifyPhoneValidationError(
    private val reason: VkPhoneValidationErrorReason
) : (AuthCallback) -> Unit {
    override fun invoke(callback: AuthCallback) {
        callback.onPhoneValidationError(reason)
    }
}
