package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class StoriesStoryTypeDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is StoriesStoryTypeDto

    override fun hashCode(): Int = StoriesStoryTypeDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<StoriesStoryTypeDto> {
        override fun createFromParcel(parcel: Parcel): StoriesStoryTypeDto = StoriesStoryTypeDto()

        override fun newArray(size: Int): Array<StoriesStoryTypeDto?> = arrayOfNulls(size)
    }
}
