/*
 * Holds a poster section's text and a list of image blocks, read from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel writes the
 * text, then the item count, then each item, and CREATOR reads them back in that same order, so
 * the two must change together.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto

public data class SuperAppShowcaseSectionPosterUserStackDto(
    @SerializedName("text")
    public val text: String,
    @SerializedName("items")
    public val items: List<SuperAppUniversalWidgetImageBlockDto>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // Размер списка, затем каждый элемент.
        out.writeInt(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            out.writeParcelable(iterator.next(), flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SuperAppShowcaseSectionPosterUserStackDto> = object :
            Parcelable.Creator<SuperAppShowcaseSectionPosterUserStackDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppShowcaseSectionPosterUserStackDto {
                // The !! throws NullPointerException if the parcel held a null string, because
                // text is non-null in the constructor.
                val text = parcel.readString()!!
                val size = parcel.readInt()
                // The count read just before sets the initial capacity; a count of 0 gives an
                // empty list and skips the loop.
                val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
                repeat(size) {
                    // Each item is read with this class's class loader, and a null entry throws at
                    // the !! instead of reaching the non-null list.
                    items.add(parcel.readParcelable(SuperAppShowcaseSectionPosterUserStackDto::class.java.classLoader)!!)
                }
                return SuperAppShowcaseSectionPosterUserStackDto(text, items)
            }

            override fun newArray(size: Int): Array<SuperAppShowcaseSectionPosterUserStackDto?> = arrayOfNulls(size)
        }
    }
}
