package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class BaseLinkDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is BaseLinkDto

    override fun hashCode(): Int = BaseLinkDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<BaseLinkDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkDto = BaseLinkDto()

        override fun newArray(size: Int): Array<BaseLinkDto?> = arrayOfNulls(size)
    }
}
