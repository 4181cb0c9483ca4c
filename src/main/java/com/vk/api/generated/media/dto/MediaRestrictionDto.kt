package com.vk.api.generated.media.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MediaRestrictionDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MediaRestrictionDto

    override fun hashCode(): Int = MediaRestrictionDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaRestrictionDto> = object : Parcelable.Creator<MediaRestrictionDto> {
            override fun createFromParcel(parcel: Parcel): MediaRestrictionDto = MediaRestrictionDto()

            override fun newArray(size: Int): Array<MediaRestrictionDto?> = arrayOfNulls(size)
        }
    }
}
