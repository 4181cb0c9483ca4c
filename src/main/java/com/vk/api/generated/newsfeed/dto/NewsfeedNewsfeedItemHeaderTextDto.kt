package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class NewsfeedNewsfeedItemHeaderTextDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is NewsfeedNewsfeedItemHeaderTextDto

    override fun hashCode(): Int = NewsfeedNewsfeedItemHeaderTextDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsfeedNewsfeedItemHeaderTextDto> = object : Parcelable.Creator<NewsfeedNewsfeedItemHeaderTextDto> {
            override fun createFromParcel(parcel: Parcel): NewsfeedNewsfeedItemHeaderTextDto = NewsfeedNewsfeedItemHeaderTextDto()

            override fun newArray(size: Int): Array<NewsfeedNewsfeedItemHeaderTextDto?> = arrayOfNulls(size)
        }
    }
}
