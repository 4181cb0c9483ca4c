/*
 * Font weight that Gson maps from light, regular or medium, parcelled as the constant name rather
 * than its ordinal.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class SuperAppUniversalWidgetWeightDto : Parcelable {
    @SerializedName("light")
    LIGHT,
    @SerializedName("regular")
    REGULAR,
    @SerializedName("medium")
    MEDIUM;
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetWeightDto> {
        /**
         * Reads back the name written by writeToParcel; the JSON strings play no part here, so the
         * parcel holds LIGHT, not light.
         */
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetWeightDto = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<SuperAppUniversalWidgetWeightDto?> = arrayOfNulls(size)
    }
}
