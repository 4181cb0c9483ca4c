/*
 * Carries one point of a story's clickable area as x and y integers, mapped from JSON by Gson and
 * copied through a Parcel. The Creator reads the two ints back in the order writeToParcel writes
 * them, so swapping either side would swap the coordinates.
 */
package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoriesClickableAreaDto(
    /**
     * Field corresponds to the area's `x`-coordinate.
     */
    @SerializedName("x")
    val x: Int,
    /**
     * Field corresponds to the area's `y`-coordinate.
     */
    @SerializedName("y")
    val y: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
    }

    class Creator : Parcelable.Creator<StoriesClickableAreaDto> {
        /**
         * The first int read becomes x and the second becomes y, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): StoriesClickableAreaDto? = StoriesClickableAreaDto(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<StoriesClickableAreaDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesClickableAreaDto> = Creator()
    }
}
