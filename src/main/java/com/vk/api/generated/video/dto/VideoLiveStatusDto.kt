package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class VideoLiveStatusDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is VideoLiveStatusDto

    override fun hashCode(): Int = VideoLiveStatusDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<VideoLiveStatusDto> {
        override fun createFromParcel(parcel: Parcel): VideoLiveStatusDto = VideoLiveStatusDto()

        override fun newArray(size: Int): Array<VideoLiveStatusDto?> = arrayOfNulls(size)
    }
}
