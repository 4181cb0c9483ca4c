/*
 * Holds a limit that pairs a maximum count with a type string, and parcels them as an int followed
 * by a string.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentityLimitDto(
    @SerializedName("max_count")
    val maxCount: Int,
    @SerializedName("type")
    val type: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxCount)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<IdentityLimitDto> {
        /**
         * Reads maxCount and then type, the order writeToParcel wrote them, and the !! throws if
         * the type string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): IdentityLimitDto = IdentityLimitDto(
            maxCount = parcel.readInt(),
            type = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<IdentityLimitDto?> = arrayOfNulls(size)
    }
}
