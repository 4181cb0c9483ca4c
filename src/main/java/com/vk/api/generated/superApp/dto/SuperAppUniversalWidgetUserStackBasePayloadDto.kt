/*
 * Holds a list of image blocks, an optional action and an optional count, which Gson fills by the
 * JSON field names and Android passes between components as a Parcelable. writeToParcel writes the
 * item count, each item, the action, then a presence flag and the count. createFromParcel must
 * read them back in exactly that order, so a field added on one side has to be added at the same
 * place on the other.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppUniversalWidgetUserStackBasePayloadDto(
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto?,
    @SerializedName("count")
    val count: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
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
    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetUserStackBasePayloadDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetUserStackBasePayloadDto = with(parcel) {
            val size = readInt()
            val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
            repeat(size) {
                // Each item is read with this class's loader and asserted non-null, so a null item
                // in the parcel makes !! throw here instead of entering the list.
                items.add(readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppUniversalWidgetUserStackBasePayloadDto::class.java.classLoader)!!)
            }
            // Kotlin evaluates arguments left to right, so the action is read before the count
            // flag, the same order writeToParcel uses.
            SuperAppUniversalWidgetUserStackBasePayloadDto(
                items,
                readParcelable(SuperAppUniversalWidgetUserStackBasePayloadDto::class.java.classLoader),
                if (readInt() == 0) null else readInt()
            )
        }
        override fun newArray(size: Int): Array<SuperAppUniversalWidgetUserStackBasePayloadDto?> = arrayOfNulls(size)
    }
}
