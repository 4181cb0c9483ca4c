package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class MasksCategoryDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is MasksCategoryDto

    override fun hashCode(): Int = MasksCategoryDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<MasksCategoryDto> {
        override fun createFromParcel(parcel: Parcel): MasksCategoryDto = MasksCategoryDto()

        override fun newArray(size: Int): Array<MasksCategoryDto?> = arrayOfNulls(size)
    }
}
