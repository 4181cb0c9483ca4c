/*
 * Holds the same data as the base user-stack payload, led by a required description string. The
 * parcel stores the description, item count, items, action, count flag and count, and
 * createFromParcel reads them in that same sequence.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetUserStackFooterPayloadDto(
    @SerializedName("description")
    val description: String,
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto?,
    @SerializedName("count")
    val count: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(description)
        writeInt(items.size)
        items.forEach { writeParcelable(it, flags) }
        writeParcelable(action, flags)
        // 0 marks a missing count, 1 is followed by the value
        if (count == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(count)
        }
    }
    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetUserStackFooterPayloadDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetUserStackFooterPayloadDto = with(parcel) {
            // writeToParcel always writes a non-null description, so the !! holds for parcels
            // built by that method.
            val description = readString()!!
            val size = readInt()
            // The list is presized to the count just read; with a count of 0 the loop never runs
            // and an empty list goes to the constructor.
            val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
            repeat(size) {
                items.add(readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppUniversalWidgetUserStackFooterPayloadDto::class.java.classLoader)!!)
            }
            SuperAppUniversalWidgetUserStackFooterPayloadDto(
                description,
                items,
                readParcelable(SuperAppUniversalWidgetUserStackFooterPayloadDto::class.java.classLoader),
                if (readInt() == 0) null else readInt()
            )
        }
        override fun newArray(size: Int): Array<SuperAppUniversalWidgetUserStackFooterPayloadDto?> = arrayOfNulls(size)
    }
}
