package com.vk.api.generated.stories.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class StoriesClickableStickerDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is StoriesClickableStickerDto

    override fun hashCode(): Int = StoriesClickableStickerDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesClickableStickerDto> = object : Parcelable.Creator<StoriesClickableStickerDto> {
            override fun createFromParcel(parcel: Parcel): StoriesClickableStickerDto = StoriesClickableStickerDto()

            override fun newArray(size: Int): Array<StoriesClickableStickerDto?> = arrayOfNulls(size)
        }
    }
}
