/*
 * Describes an account that can be logged into with an exchange token. If not given, profileType
 * defaults to NORMAL, the extra data items to an empty list, and fullName to the name.
 */
package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType

public data class VkAuthExchangeLoginData(
    val name: String,
    val avatar: String?,
    val exchangeToken: String,
    val profileType: AccountProfileType = AccountProfileType.NORMAL,
    val additionalDataItems: List<AdditionalPersonalityData> = emptyList(),
    val fullName: String = name
) {
    public class AdditionalPersonalityData {
        /**
         * Having no fields, every instance equals every other and shares one hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AdditionalPersonalityData
        }

        override fun hashCode(): Int {
            return AdditionalPersonalityData::class.hashCode()
        }

        override fun toString(): String {
            return "AdditionalPersonalityData(userId=null, name=null, avatar=null, exchangeToken=null, profileType=null)"
        }
    }

    public companion object {
        /**
         * EMPTY has a blank name and token and a null avatar.
         */
        public val EMPTY: VkAuthExchangeLoginData = VkAuthExchangeLoginData("", null, "")
    }
}
