/*
 * Wraps an optional list of preview photo sizes so that Gson can parse it from JSON and it can be
 * sent through a Parcel. writeToParcel and Creator.createFromParcel share one layout that keeps a
 * null list apart from an empty one. A null list writes a single 0. A list writes 1, then its
 * size, then each element through the element's own writeToParcel.
 */
package com.vk.api.generated.docs.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocsDocPreviewPhotoDto(
    @SerializedName("sizes")
    private val sizes: List<DocsDocPreviewPhotoSizesDto>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sizes == null) {
            parcel.writeInt(0)
        } else {
            // presence marker, then element count, then each element
            parcel.writeInt(1)
            parcel.writeInt(sizes.size)
            for (item in sizes) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DocsDocPreviewPhotoDto> {
        override fun createFromParcel(parcel: Parcel): DocsDocPreviewPhotoDto {
            val list: ArrayList<DocsDocPreviewPhotoSizesDto>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // For example, two sizes were written as 1, 2 and then two element records, so
                // this count is 2 and the loop reads exactly two elements through the element
                // type's CREATOR.
                val count = parcel.readInt()
                list = ArrayList(count)
                var i = 0
                while (i != count) {
                    list.add(DocsDocPreviewPhotoSizesDto.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return DocsDocPreviewPhotoDto(list)
        }

        override fun newArray(size: Int): Array<DocsDocPreviewPhotoDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocsDocPreviewPhotoDto> = Creator()
    }
}
