/*
 * Builds a WebIdentityPhone from a label fixed at construction and the phone number and id
 * returned in the phone response.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone

class PhoneFromResponse(val label: WebIdentityLabel) : (IdentityPhoneResponseDto) -> WebIdentityPhone {
    override fun invoke(input: IdentityPhoneResponseDto): WebIdentityPhone {
        return WebIdentityPhone(
            label, input.phone, input.id
        )
    }
}
