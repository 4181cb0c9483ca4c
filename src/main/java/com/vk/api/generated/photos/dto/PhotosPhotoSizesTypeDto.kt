package com.vk.api.generated.photos.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PhotosPhotoSizesTypeDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PhotosPhotoSizesTypeDto

    override fun hashCode(): Int = PhotosPhotoSizesTypeDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotosPhotoSizesTypeDto> = object : Parcelable.Creator<PhotosPhotoSizesTypeDto> {
            override fun createFromParcel(parcel: Parcel): PhotosPhotoSizesTypeDto = PhotosPhotoSizesTypeDto()

            override fun newArray(size: Int): Array<PhotosPhotoSizesTypeDto?> = arrayOfNulls(size)
        }
    }
}
