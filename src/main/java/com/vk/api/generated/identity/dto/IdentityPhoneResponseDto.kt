/*
 * Holds a phone response with a required id and phone string, parcelled as the id int followed by
 * the phone string.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityPhoneResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone")
    val phone: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<IdentityPhoneResponseDto> {
        /**
         * Reads in the same order as writeToParcel, and the !! throws if the phone string read
         * back is null.
         */
        override fun createFromParcel(parcel: Parcel): IdentityPhoneResponseDto = IdentityPhoneResponseDto(
            id = parcel.readInt(),
            phone = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<IdentityPhoneResponseDto?> = arrayOfNulls(size)
    }
}
