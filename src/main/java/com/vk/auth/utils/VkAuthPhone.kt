/*
 * Holds a phone number as a country plus its local digits, and makes it parcelable through
 * Serializer's stream adapter. serializeTo writes the country and then the string, and the
 * Serializer constructor reads them back in that same order; CREATOR rebuilds instances through
 * that constructor. Equality and hashing use both fields, so two numbers match only when the
 * country and the local part are both equal.
 */
package com.vk.auth.utils

import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer

class VkAuthPhone constructor(
    val country: Country,
    val phoneWithoutCode: String
) : Serializer.StreamParcelableAdapter() {

    /**
     * The read order must match serializeTo: country first, then the local number.
     */
    constructor(serializer: Serializer) : this(
        country = serializer.readParcelable<Country>().require(),
        phoneWithoutCode = serializer.readString().require()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkAuthPhone) return false

        if (country != other.country) return false
        if (phoneWithoutCode != other.phoneWithoutCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        // Uses the usual 31-multiplier mix of both field hashes, consistent with equals.
        result = 31 * result + phoneWithoutCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "VkAuthPhone(country=$country, phoneWithoutCode=$phoneWithoutCode)"
    }

    override fun serializeTo(serializer: Serializer) = with(serializer) {
        writeParcelable(country)
        writeString(phoneWithoutCode)
    }

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<VkAuthPhone>() {

            override fun newArray(size: Int): Array<VkAuthPhone?> {
                return arrayOfNulls(size)
            }

            override fun createFromSerializer(serializer: Serializer): VkAuthPhone {
                return VkAuthPhone(serializer)
            }
        }

        /**
         * Adds a plus sign and the country's calling code in front of the local part. Example:
         * calling code "7" and "9001234567" give "+79001234567".
         */
        fun getPhoneWithCode(country: Country, phoneWithoutCode: String): String {
            return "+${country.callingCode}$phoneWithoutCode"
        }

    }

}
