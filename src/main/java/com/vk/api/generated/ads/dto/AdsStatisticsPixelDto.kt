package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AdsStatisticsPixelDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AdsStatisticsPixelDto

    override fun hashCode(): Int = AdsStatisticsPixelDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AdsStatisticsPixelDto> {
        override fun createFromParcel(parcel: Parcel): AdsStatisticsPixelDto = AdsStatisticsPixelDto()

        override fun newArray(size: Int): Array<AdsStatisticsPixelDto?> = arrayOfNulls(size)
    }
}
