/*
 * Holds a label with an optional numeric id and a required name, parcelled as the name followed by
 * a flagged id.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityLabelDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields are ordered name, id here, unlike the constructor.
    override fun hashCode(): Int = name.hashCode() * 31 + (id?.hashCode() ?: 0)

    override fun toString(): String = "IdentityLabelDto(name=$name, id=$id)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The id uses a presence flag: id = 5 writes 1 then 5, while null writes just 0, which
        // createFromParcel maps back to null.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdentityLabelDto> {
        /**
         * Reads the name first to match writeToParcel, and readString()!! throws if the name comes
         * back null.
         */
        override fun createFromParcel(parcel: Parcel): IdentityLabelDto = IdentityLabelDto(
            name = parcel.readString()!!,
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<IdentityLabelDto?> = arrayOfNulls(size)
    }
}
