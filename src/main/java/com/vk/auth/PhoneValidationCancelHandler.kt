/*
 * A function object that reports phone validation cancellation to an AuthCallback, always passing
 * the CANCEL_ROUTER reason. A companion instance is exposed for reuse.
 */
package com.vk.auth

import com.vk.auth.main.AuthCallback
import com.vk.auth.validation.VkPhoneValidationErrorReason

internal class PhoneValidationCancelHandler : (AuthCallback) -> Unit {

    companion object {
        val instance = PhoneValidationCancelHandler()
    }

    override fun invoke(callback: AuthCallback) {
        callback.onPhoneValidationError(VkPhoneValidationErrorReason.CANCEL_ROUTER)
    }

}
