package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AudioAdsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AudioAdsDto

    override fun hashCode(): Int = AudioAdsDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AudioAdsDto> {
        override fun createFromParcel(parcel: Parcel): AudioAdsDto = AudioAdsDto()

        override fun newArray(size: Int): Array<AudioAdsDto?> = arrayOfNulls(size)
    }
}
