package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An email card of the identity API: its label, its id (may be absent) and the address.
 */
data class IdentityEmailDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("email")
    val email: String
) : Parcelable {
    override fun describeContents(): Int = 0

    // label inline, then email, then id as a presence flag and its value (as IdentityPhoneDto).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        label.writeToParcel(parcel, flags)
        parcel.writeString(email)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdentityEmailDto> {
        override fun createFromParcel(parcel: Parcel): IdentityEmailDto = IdentityEmailDto(
            label = IdentityLabelDto.CREATOR.createFromParcel(parcel),
            email = parcel.readString()!!,
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<IdentityEmailDto?> = arrayOfNulls(size)
    }
}
