/*
 * Maps a phone response into a WebIdentityPhone labelled with the label given at construction,
 * taking the number and id from the response.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.superapp.api.contract.mappers.IdentityMapper
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone

class PhoneWithLabel(val identity: GeneratedSuperappApiIdentity, val label: WebIdentityLabel) : (IdentityPhoneResponseDto) -> WebIdentityPhone
{
    override fun invoke(input: IdentityPhoneResponseDto): WebIdentityPhone {
        val value = identity.mapper.value
        value as IdentityMapper
        // Only the label comes from this object; the number and id are taken from the response.
        return WebIdentityPhone(
            label, input.phone, input.id
        )
    }
}
