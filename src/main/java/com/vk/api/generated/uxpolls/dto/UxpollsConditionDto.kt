package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class UxpollsConditionDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is UxpollsConditionDto

    override fun hashCode(): Int = UxpollsConditionDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<UxpollsConditionDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsConditionDto = UxpollsConditionDto()

        override fun newArray(size: Int): Array<UxpollsConditionDto?> = arrayOfNulls(size)
    }
}
