/*
 * Holds a video preview's source string, width, height and file size, which Gson fills from the
 * annotated JSON keys. Parcel transfer writes the four values in a fixed order, and Creator reads
 * them back the same way.
 */
package com.vk.api.generated.docs.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocsDocPreviewVideoDto(
    @SerializedName("src")
    private val src: String,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int,
    @SerializedName("file_size")
    private val fileSize: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(fileSize)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DocsDocPreviewVideoDto> {
        /**
         * The three readInt calls must stay in the order width, height, fileSize. All three are
         * Int, so a swap would mix up the values without any error.
         */
        override fun createFromParcel(parcel: Parcel): DocsDocPreviewVideoDto =
            DocsDocPreviewVideoDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        /**
         * Returns an all-null array of the requested size, which Android fills when unparceling
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<DocsDocPreviewVideoDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocsDocPreviewVideoDto> = Creator()
    }
}
