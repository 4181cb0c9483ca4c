package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MasksCustomerDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MasksCustomerDto

    override fun hashCode(): Int = MasksCustomerDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MasksCustomerDto> {
        override fun createFromParcel(parcel: Parcel): MasksCustomerDto = MasksCustomerDto()

        override fun newArray(size: Int): Array<MasksCustomerDto?> = arrayOfNulls(size)
    }
}
