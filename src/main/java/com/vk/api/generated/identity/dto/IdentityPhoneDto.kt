/*
 * Holds a phone entry with a nested label, an optional id and a number. It is parcelled as the
 * label's fields inline, then the number, then a flagged id.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityPhoneDto(
    @SerializedName("label")
    val label: IdentityLabelDto,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("number")
    val number: String
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields are ordered label, number, id here, unlike the constructor.
    override fun hashCode(): Int = (label.hashCode() * 31 + number.hashCode()) * 31 + (id?.hashCode() ?: 0)

    override fun toString(): String = "IdentityPhoneDto(label=$label, number=$number, id=$id)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The label is written through its own writeToParcel with no class name, so
        // createFromParcel must read it with IdentityLabelDto.CREATOR rather than readParcelable.
        label.writeToParcel(parcel, flags)
        parcel.writeString(number)
        // A phone with label ("work", id 3), number "123" and no id writes "work", 1, 3, "123", 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdentityPhoneDto> {
        override fun createFromParcel(parcel: Parcel): IdentityPhoneDto = IdentityPhoneDto(
            label = IdentityLabelDto.CREATOR.createFromParcel(parcel),
            number = parcel.readString()!!,
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<IdentityPhoneDto?> = arrayOfNulls(size)
    }
}
