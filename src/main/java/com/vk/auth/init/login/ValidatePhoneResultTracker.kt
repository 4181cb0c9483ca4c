/*
 * Success side effect of phone validation. It stores the returned sid in the tracker's
 * lastValidatePhoneSid, replacing any earlier value.
 */
package com.vk.auth.init.login

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal object ValidatePhoneResultTracker : (VkAuthValidatePhoneResult) -> Unit {

    override fun invoke(result: VkAuthValidatePhoneResult) {
        RegistrationFunnelsTracker.lastValidatePhoneSid = result.sid
    }
}
