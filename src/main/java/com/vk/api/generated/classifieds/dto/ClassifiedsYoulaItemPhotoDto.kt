/*
 * Pairs an optional photo object with an optional URL string and writes them to a Parcel. The
 * photo is marked with a 0/1 presence flag, while writeString and readString handle a null URL.
 */
package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.photos.dto.PhotosPhotoDto

data class ClassifiedsYoulaItemPhotoDto(
    @SerializedName("photo")
    val photo: PhotosPhotoDto? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (photo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            photo.writeToParcel(this, flags)
        }
        writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClassifiedsYoulaItemPhotoDto> {
        override fun createFromParcel(parcel: Parcel): ClassifiedsYoulaItemPhotoDto = ClassifiedsYoulaItemPhotoDto(
            if (parcel.readInt() == 0) null else PhotosPhotoDto.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ClassifiedsYoulaItemPhotoDto?> = arrayOfNulls(size)
    }
}
