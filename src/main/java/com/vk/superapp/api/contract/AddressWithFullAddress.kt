/*
 * Rebuilds an existing address with the full address text the server returned. Label, postal code,
 * specified address, card id, city and country are kept from the given address.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityAddressResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityAddress

class AddressWithFullAddress(val address: WebIdentityAddress) : (IdentityAddressResponseDto) -> WebIdentityAddress {
    override fun invoke(input: IdentityAddressResponseDto): WebIdentityAddress {
        return WebIdentityAddress(
            address.identityLabel, input.fullAddress, address.postalCode, address.specifiedAddress, address.cardId, address.cityId, address.countryId
        )
    }
}
