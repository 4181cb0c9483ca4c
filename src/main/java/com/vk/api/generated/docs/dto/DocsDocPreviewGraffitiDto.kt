/*
 * Holds a graffiti preview's source string, width and height. Gson fills these fields from the
 * JSON keys in the annotations, and Android passes the object between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together.
 */
package com.vk.api.generated.docs.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocsDocPreviewGraffitiDto(
    @SerializedName("src")
    private val src: String,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DocsDocPreviewGraffitiDto> {
        /**
         * If the parcel holds a null string where src was written, the !! throws
         * NullPointerException instead of building an object with a null src.
         */
        override fun createFromParcel(parcel: Parcel): DocsDocPreviewGraffitiDto =
            DocsDocPreviewGraffitiDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<DocsDocPreviewGraffitiDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocsDocPreviewGraffitiDto> = Creator()
    }
}
