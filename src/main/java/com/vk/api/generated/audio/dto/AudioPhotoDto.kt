package com.vk.api.generated.audio.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AudioPhotoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AudioPhotoDto

    override fun hashCode(): Int = AudioPhotoDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPhotoDto> = object : Parcelable.Creator<AudioPhotoDto> {
            override fun createFromParcel(parcel: Parcel): AudioPhotoDto = AudioPhotoDto()

            override fun newArray(size: Int): Array<AudioPhotoDto?> = arrayOfNulls(size)
        }
    }
}
