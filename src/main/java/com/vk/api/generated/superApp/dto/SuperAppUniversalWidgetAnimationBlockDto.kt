/*
 * Describes an animation by a required url and an optional repeat count. hashCode and toString are
 * built from those same two fields, with url first.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetAnimationBlockDto(
    @SerializedName("repeat_count")
    val repeatCount: Int?,
    @SerializedName("url")
    val url: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Multiplies url's hash by 31 and adds repeatCount's hash, which is 0 when null. For example,
     * url "a" (hash 97) and repeatCount 2 give 97 * 31 + 2 = 3009.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + (repeatCount?.hashCode() ?: 0)

    override fun toString(): String = "SuperAppUniversalWidgetAnimationBlockDto(url=$url, repeatCount=$repeatCount)"

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The parcel order is url then repeatCount, the reverse of the constructor order.
        // createFromParcel uses named arguments, so it reads the values in this same order.
        writeString(url)
        if (repeatCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(repeatCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetAnimationBlockDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetAnimationBlockDto = SuperAppUniversalWidgetAnimationBlockDto(
            url = parcel.readString()!!,
            repeatCount = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetAnimationBlockDto?> = arrayOfNulls(size)
    }
}
