package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An address card of the identity API: its label, its id (may be absent), the full address, the
 * postal code, the address as the user specified it, and the city and country ids.
 */
data class IdentityAddressDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("postal_code")
    val postalCode: String,
    @SerializedName("specified_address")
    val specifiedAddress: String,
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("country_id")
    val countryId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    // label inline, the strings and ids, then id as a presence flag and its value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        label.writeToParcel(parcel, flags)
        parcel.writeString(fullAddress)
        parcel.writeString(postalCode)
        parcel.writeString(specifiedAddress)
        parcel.writeInt(cityId)
        parcel.writeInt(countryId)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdentityAddressDto> {
        override fun createFromParcel(parcel: Parcel): IdentityAddressDto = IdentityAddressDto(
            label = IdentityLabelDto.CREATOR.createFromParcel(parcel),
            fullAddress = parcel.readString()!!,
            postalCode = parcel.readString()!!,
            specifiedAddress = parcel.readString()!!,
            cityId = parcel.readInt(),
            countryId = parcel.readInt(),
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<IdentityAddressDto?> = arrayOfNulls(size)
    }
}
