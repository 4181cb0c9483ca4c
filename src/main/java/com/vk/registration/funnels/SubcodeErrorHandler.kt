/*
 * Stores the subcode of a VK API execution error on the funnel tracker.
 */
package com.vk.registration.funnels

import com.vk.api.sdk.exceptions.VKApiExecutionException

object SubcodeErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is VKApiExecutionException) {
            val subcode = e.subcode
            // A subcode of -1 is ignored, which leaves the previous value in place.
            if (subcode != -1) {
                RegistrationFunnelsTracker.errorSubcode = subcode
            }
        }
    }
}
