package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class VideoVideoFullDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is VideoVideoFullDto

    override fun hashCode(): Int = VideoVideoFullDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<VideoVideoFullDto> {
        override fun createFromParcel(parcel: Parcel): VideoVideoFullDto = VideoVideoFullDto()

        override fun newArray(size: Int): Array<VideoVideoFullDto?> = arrayOfNulls(size)
    }
}
