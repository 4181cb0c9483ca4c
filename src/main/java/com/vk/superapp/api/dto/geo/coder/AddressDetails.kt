/*
 * Holds the structured address parts of one geocoder result, which Gson fills from the JSON keys
 * named in each SerializedName, and compares them by value. All fields are private and have no
 * accessors here, so outside this class the data is visible only through equals, hashCode and
 * toString. Results in GeoCodingResponseV1 nests one instance, so this class's equality and hash
 * feed into the comparison of whole geocoder responses.
 */
package com.vk.superapp.api.dto.geo.coder

import com.google.gson.annotations.SerializedName

/**
 * Location info from geocoder.
 * For internal use only.
 */
internal class AddressDetails {
    /**
     * Building.
     */
    @SerializedName("building")
    private var building: String? = null

    /**
     * Country name.
     */
    @SerializedName("country")
    private var country: String? = null

    /**
     * Country iso code.
     */
    @SerializedName("isocode")
    private var isoCode: String? = null

    /**
     * Locality name.
     */
    @SerializedName("locality")
    private var locality: String? = null

    /**
     * Postal code.
     */
    @SerializedName("postal_code")
    private var postalCode: Int = 0

    /**
     * Region name.
     */
    @SerializedName("region")
    private var region: String? = null

    /**
     * Street name.
     */
    @SerializedName("street")
    private var street: String? = null

    /**
     * Subregion name.
     */
    @SerializedName("subregion")
    private var subregion: String? = null

    /**
     * Suburb name.
     */
    @SerializedName("suburb")
    private var suburb: String? = null

    /**
     * Two instances are equal only when all nine fields match. Strings compare by content, a null
     * equals only another null, and the order of the checks does not change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressDetails) return false

        if (building != other.building) return false
        if (country != other.country) return false
        if (isoCode != other.isoCode) return false
        if (locality != other.locality) return false
        if (postalCode != other.postalCode) return false
        if (region != other.region) return false
        if (street != other.street) return false
        if (subregion != other.subregion) return false
        if (suburb != other.suburb) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, so equal
     * instances get equal hashes. Calling hashCode on a null String here uses Kotlin's nullable
     * extension, which yields 0, and postalCode is added as its Int value. Example: with only
     * postalCode set to 5, the result stays 0 until postalCode makes it 5, then region, street,
     * subregion and suburb give 155, 4805, 148955 and 4617605.
     */
    override fun hashCode(): Int {
        var result = building.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + isoCode.hashCode()
        result = 31 * result + locality.hashCode()
        result = 31 * result + postalCode
        result = 31 * result + region.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + subregion.hashCode()
        result = 31 * result + suburb.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddressDetails(" +
                "building=$building, " +
                "country=$country, " +
                "isoCode=$isoCode, " +
                "locality=$locality, " +
                "postalCode=$postalCode, " +
                "region=$region, " +
                "street=$street, " +
                "subregion=$subregion, " +
                "suburb=$suburb)"
    }
}
