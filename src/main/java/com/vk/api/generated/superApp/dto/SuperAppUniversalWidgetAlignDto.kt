/*
 * Lists horizontal alignment values, taken from the JSON strings left, center and right by Gson
 * and parceled by constant name.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class SuperAppUniversalWidgetAlignDto : Parcelable {
    @SerializedName("left")
    LEFT,

    @SerializedName("center")
    CENTER,

    @SerializedName("right")
    RIGHT,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetAlignDto> {
        /**
         * valueOf matches the name exactly, so LEFT round-trips, but a missing or unknown string
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetAlignDto?> = arrayOfNulls(size)
    }
}
