package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MasksMaskGeoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MasksMaskGeoDto

    override fun hashCode(): Int = MasksMaskGeoDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MasksMaskGeoDto> {
        override fun createFromParcel(parcel: Parcel): MasksMaskGeoDto = MasksMaskGeoDto()

        override fun newArray(size: Int): Array<MasksMaskGeoDto?> = arrayOfNulls(size)
    }
}
