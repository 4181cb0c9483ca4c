/*
 * Stores the sid of each phone-validation result in RegistrationFunnelsTracker.validatePhoneSid,
 * overwriting any earlier value, for the presenter's validation callback.
 */
package com.vk.auth.passkey

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal object ValidatePhoneTrackingHandler : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(result: VkAuthValidatePhoneResult) {
        RegistrationFunnelsTracker.validatePhoneSid = result.sid
    }
}
