package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class BaseLinkButtonActionDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is BaseLinkButtonActionDto

    override fun hashCode(): Int = BaseLinkButtonActionDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<BaseLinkButtonActionDto> {
        override fun createFromParcel(parcel: Parcel): BaseLinkButtonActionDto = BaseLinkButtonActionDto()

        override fun newArray(size: Int): Array<BaseLinkButtonActionDto?> = arrayOfNulls(size)
    }
}
