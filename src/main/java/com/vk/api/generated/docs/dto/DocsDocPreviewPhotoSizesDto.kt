/*
 * Describes one preview photo size as a source string, a width, a height and a size type. Gson
 * maps the fields from JSON, and the object can be carried in a Parcel. writeToParcel and the
 * Creator handle the fields in the same order. The type is stored with writeParcelable, which
 * records its class so that readParcelable can rebuild it with this class's loader.
 */
package com.vk.api.generated.docs.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.photos.dto.PhotosPhotoSizesTypeDto

data class DocsDocPreviewPhotoSizesDto(
    @SerializedName("src")
    private val src: String,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int,
    @SerializedName("type")
    private val type: PhotosPhotoSizesTypeDto
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DocsDocPreviewPhotoSizesDto> {
        /**
         * Both the string and the type are required here, so a null read for either one throws
         * NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): DocsDocPreviewPhotoSizesDto =
            DocsDocPreviewPhotoSizesDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<PhotosPhotoSizesTypeDto>(DocsDocPreviewPhotoSizesDto::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<DocsDocPreviewPhotoSizesDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocsDocPreviewPhotoSizesDto> = Creator()
    }
}
