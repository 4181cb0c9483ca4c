/*
 * Converts an identity card response into a WebIdentityCardData holding, in order, phones, emails,
 * addresses, countries, cities and limits. Each section is mapped on its own. A section missing
 * from the response becomes an empty mutable list rather than null, so callers can add entries to
 * it.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityGetCardResponseDto
import com.vk.superapp.api.contract.mappers.IdentityMapper
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebCountry
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityLimit
import com.vk.superapp.api.dto.identity.WebIdentityPhone

class CardDataMapperFunction(private val mapper: IdentityMapper) : (IdentityGetCardResponseDto) -> WebIdentityCardData {
    override fun invoke(card: IdentityGetCardResponseDto): WebIdentityCardData {
        return WebIdentityCardData(
            card.phones?.map { phone ->
                val id = phone.id ?: throw IllegalArgumentException("Required value was null.")
                return@map WebIdentityPhone(
                    WebIdentityLabel(phone.label.id ?: 0, phone.label.name),
                    phone.number,
                    id
                )
            }.orEmpty().toMutableList(),

            card.emails?.map { email ->
                val id = email.id ?: throw IllegalArgumentException("Required value was null.")
                return@map WebIdentityEmail(
                    WebIdentityLabel(email.label.id ?: 0, email.label.name),
                    email.email,
                    id
                )
            }.orEmpty().toMutableList(),

            card.addresses?.map { address ->
                val id = address.id ?: throw IllegalArgumentException("Required value was null.")
                return@map WebIdentityAddress(
                    WebIdentityLabel(address.label.id ?: 0, address.label.name),
                    address.fullAddress,
                    address.postalCode,
                    address.specifiedAddress,
                    id,
                    address.cityId,
                    address.countryId
                )
            }.orEmpty().toMutableList(),

            card.countries?.map { country ->
                WebCountry().let {
                    // The response's title becomes the country name.
                    it.id = country.id
                    it.name = country.title
                    return@map it
                }
            }.orEmpty().toMutableList(),

            card.cities?.map { city ->
                WebCity().let {
                    it.id = city.id
                    it.title = city.title
                    // The response carries no area, region or importance for cities, so fixed
                    // defaults are set here.
                    it.area = ""
                    it.region = ""
                    it.important = false
                    return@map it
                }
            }.orEmpty().toMutableList(),

            card.limits?.map { limit ->
                WebIdentityLimit(limit.type, limit.maxCount)
            }.orEmpty().toMutableList()
        )
    }
}
