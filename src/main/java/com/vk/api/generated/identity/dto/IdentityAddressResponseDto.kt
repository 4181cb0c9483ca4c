/*
 * Gson fills both fields from the JSON keys id and full_address. The Parcelable part writes id,
 * then fullAddress, and CREATOR reads them back in that order.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Answer of saving an address card: its id and the full address the server built.
 */
data class IdentityAddressResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("full_address")
    val fullAddress: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fullAddress)
    }

    companion object CREATOR : Parcelable.Creator<IdentityAddressResponseDto> {
        /**
         * The !! makes a null string fail here instead of putting null into the non-null
         * fullAddress.
         */
        override fun createFromParcel(parcel: Parcel): IdentityAddressResponseDto = IdentityAddressResponseDto(
            id = parcel.readInt(),
            fullAddress = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<IdentityAddressResponseDto?> = arrayOfNulls(size)
    }
}
