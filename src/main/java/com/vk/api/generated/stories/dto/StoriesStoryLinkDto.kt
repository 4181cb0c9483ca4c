package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class StoriesStoryLinkDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is StoriesStoryLinkDto

    override fun hashCode(): Int = StoriesStoryLinkDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<StoriesStoryLinkDto> {
        override fun createFromParcel(parcel: Parcel): StoriesStoryLinkDto = StoriesStoryLinkDto()

        override fun newArray(size: Int): Array<StoriesStoryLinkDto?> = arrayOfNulls(size)
    }
}
