/*
 * Models one saved postal address as an identity card. It shows the label name as its title and
 * the full address as its subtitle, and builds a JSON object from the label, the address and an
 * optional postal code. It writes itself to a Serializer field by field, and CREATOR reads those
 * fields back in the same order to rebuild the object, so the write and read sequences must stay
 * aligned. Equality and hashing here cover every field, not only the card id that the base class
 * compares.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityAddress(
    override val identityLabel: WebIdentityLabel,
    val fullAddress: String,
    val postalCode: String,
    val specifiedAddress: String,
    override val cardId: Int,
    val cityId: Int,
    val countryId: Int
) : WebIdentityCard() {

    override val type: String
        get() = "address"

    override val title: String
        get() = identityLabel.labelName

    override val subTitle: String
        get() = fullAddress

    /**
     * Only the label, the full address and, when it is non-empty, the postal code go into the
     * JSON; specifiedAddress, cardId, cityId and countryId are left out.
     */
    override fun getJSON(): JSONObject {
        val jo = JSONObject()
        jo.put("label", identityLabel.labelName)
        jo.put("full_address", fullAddress)
        if (postalCode.isNotEmpty()) jo.put("postal_code", postalCode)
        return jo
    }

    /**
     * The write order here must match the argument order that CREATOR reads; reordering either
     * side shifts every later field, so strings would be read as the wrong fields and ints would
     * land in the wrong ids.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeStreamParcelable(identityLabel)
            writeString(fullAddress)
            writeString(postalCode)
            writeString(specifiedAddress)
            writeInt(cardId)
            writeInt(cityId)
            writeInt(countryId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityAddress) return false

        if (identityLabel != other.identityLabel) return false
        if (fullAddress != other.fullAddress) return false
        if (postalCode != other.postalCode) return false
        if (specifiedAddress != other.specifiedAddress) return false
        if (cardId != other.cardId) return false
        if (cityId != other.cityId) return false
        if (countryId != other.countryId) return false

        return true
    }

    /**
     * Combines all seven fields with the usual multiplier of 31, so objects that are equal under
     * equals produce the same hash.
     */
    override fun hashCode(): Int {
        var result = identityLabel.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + specifiedAddress.hashCode()
        result = 31 * result + cardId
        result = 31 * result + cityId
        result = 31 * result + countryId
        return result
    }

    override fun toString(): String =
        "WebIdentityAddress(label=$identityLabel, fullAddress=$fullAddress, postalCode=$postalCode, specifiedAddress=$specifiedAddress, id=$cardId, cityId=$cityId, countryId=$countryId)"

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityAddress>() {
            // Reads the label, then three strings, then three ints, in the order serializeTo
            // writes them; a null label or string from the stream fails the non-null assertion and
            // throws.
            override fun createFromSerializer(s: Serializer) = with(s) {
                WebIdentityAddress(
                    readStreamParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!! as WebIdentityLabel,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt()
                )
            }

            override fun newArray(i: Int) = arrayOfNulls<WebIdentityAddress>(i)
        }
    }
}
