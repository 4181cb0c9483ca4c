package com.vk.api.generated.media.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MediaPopupDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MediaPopupDto

    override fun hashCode(): Int = MediaPopupDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MediaPopupDto> {
        override fun createFromParcel(parcel: Parcel): MediaPopupDto = MediaPopupDto()

        override fun newArray(size: Int): Array<MediaPopupDto?> = arrayOfNulls(size)
    }
}
