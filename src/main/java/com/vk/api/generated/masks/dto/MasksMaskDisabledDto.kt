package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MasksMaskDisabledDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MasksMaskDisabledDto

    override fun hashCode(): Int = MasksMaskDisabledDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MasksMaskDisabledDto> {
        override fun createFromParcel(parcel: Parcel): MasksMaskDisabledDto = MasksMaskDisabledDto()

        override fun newArray(size: Int): Array<MasksMaskDisabledDto?> = arrayOfNulls(size)
    }
}
