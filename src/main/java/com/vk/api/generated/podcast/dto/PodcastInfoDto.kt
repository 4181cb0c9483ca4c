package com.vk.api.generated.podcast.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PodcastInfoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PodcastInfoDto

    override fun hashCode(): Int = PodcastInfoDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<PodcastInfoDto> {
        override fun createFromParcel(parcel: Parcel): PodcastInfoDto = PodcastInfoDto()

        override fun newArray(size: Int): Array<PodcastInfoDto?> = arrayOfNulls(size)
    }
}
