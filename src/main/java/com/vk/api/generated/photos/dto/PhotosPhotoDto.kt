package com.vk.api.generated.photos.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PhotosPhotoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PhotosPhotoDto

    override fun hashCode(): Int = PhotosPhotoDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotosPhotoDto> = object : Parcelable.Creator<PhotosPhotoDto> {
            override fun createFromParcel(parcel: Parcel): PhotosPhotoDto = PhotosPhotoDto()

            override fun newArray(size: Int): Array<PhotosPhotoDto?> = arrayOfNulls(size)
        }
    }
}
