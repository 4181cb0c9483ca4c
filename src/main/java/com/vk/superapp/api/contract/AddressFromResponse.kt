/*
 * Maps an address-save response into a WebIdentityAddress. Only the id and full address text come
 * from the response; every other field comes from values fixed at construction.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityAddressResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityLabel

class AddressFromResponse(val label: WebIdentityLabel, val postalCode: String, val cityId: Int, val countryId: Int, val specifiedAddress: String) : (IdentityAddressResponseDto) -> WebIdentityAddress
{
    override fun invoke(input: IdentityAddressResponseDto): WebIdentityAddress =
    WebIdentityAddress(
        label,
        input.fullAddress,
        postalCode,
        specifiedAddress,
        input.id,
        cityId,
        countryId
    )
}
