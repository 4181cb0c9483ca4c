/*
 * Carries an optional affiliate marker for a link, decoded by Gson and sent as a Parcelable. A
 * presence int written before the value keeps null apart from false.
 */
package com.vk.api.generated.link.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LinkAliexpressPropertiesDto(
    /**
     * Whether the link is an affiliate link
     */
    @SerializedName("is_affiliate") val isAffiliate: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Nullable boolean: presence flag, then value as int
        if (isAffiliate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAffiliate) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkAliexpressPropertiesDto> =
        object : Parcelable.Creator<LinkAliexpressPropertiesDto> {
            override fun createFromParcel(input: Parcel): LinkAliexpressPropertiesDto = with(input) {
                // A leading 0 yields null; otherwise any nonzero second int reads as true, so flag
                // 1 followed by 0 restores false.
                LinkAliexpressPropertiesDto(isAffiliate = if (readInt() == 0) null else readInt() != 0)
            }

            override fun newArray(size: Int): Array<LinkAliexpressPropertiesDto?> = arrayOfNulls(size)
        }
    }
}
