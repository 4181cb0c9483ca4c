/*
 * Wraps one required image block used as an additional header icon and parcels it as a single
 * nested Parcelable.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetAdditionalHeaderIconDto(
    @SerializedName("image")
    val image: SuperAppUniversalWidgetImageBlockDto,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(image, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetAdditionalHeaderIconDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetAdditionalHeaderIconDto = SuperAppUniversalWidgetAdditionalHeaderIconDto(
            image = parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppUniversalWidgetAdditionalHeaderIconDto::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetAdditionalHeaderIconDto?> = arrayOfNulls(size)
    }
}
