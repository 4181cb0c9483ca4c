package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AdsSkadFidelityDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AdsSkadFidelityDto

    override fun hashCode(): Int = AdsSkadFidelityDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsSkadFidelityDto> = object : Parcelable.Creator<AdsSkadFidelityDto> {
            override fun createFromParcel(parcel: Parcel): AdsSkadFidelityDto = AdsSkadFidelityDto()

            override fun newArray(size: Int): Array<AdsSkadFidelityDto?> = arrayOfNulls(size)
        }
    }
}
