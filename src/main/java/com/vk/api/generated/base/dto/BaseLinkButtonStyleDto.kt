/*
 * Lists the two link-button styles. Gson maps them from lowercase JSON strings, while parceling
 * stores the constant name.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class BaseLinkButtonStyleDto : Parcelable {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY;
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BaseLinkButtonStyleDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkButtonStyleDto {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // throws on a null string.
            return BaseLinkButtonStyleDto.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BaseLinkButtonStyleDto?> {
            return arrayOfNulls(size)
        }
    }
}
