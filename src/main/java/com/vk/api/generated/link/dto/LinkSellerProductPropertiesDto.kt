/*
 * Holds the seller name and favicon link shown for a product link, filled by Gson and parcelled as
 * two nullable strings.
 */
package com.vk.api.generated.link.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LinkSellerProductPropertiesDto(
    /**
     * Name of the seller
     */
    @SerializedName("owner_name") val ownerName: String? = null,
    /**
     * Link to the seller's favicon
     */
    @SerializedName("favicon_link") val faviconLink: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Parcel.writeString accepts null and readString returns it, so these fields need no
        // presence flag, unlike the nullable ints in the other DTOs.
        writeString(ownerName)
        writeString(faviconLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkSellerProductPropertiesDto> =
        object : Parcelable.Creator<LinkSellerProductPropertiesDto> {
            override fun createFromParcel(input: Parcel): LinkSellerProductPropertiesDto = with(input) {
                // Strings are read back in write order, owner name first.
                LinkSellerProductPropertiesDto(
                    ownerName = readString(),
                    faviconLink = readString()
                )
            }

            override fun newArray(size: Int): Array<LinkSellerProductPropertiesDto?> = arrayOfNulls(size)
        }
    }
}
