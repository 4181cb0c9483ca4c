package com.vk.api.generated.situationalSuggests.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class SituationalSuggestsInterfaceVariantDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is SituationalSuggestsInterfaceVariantDto

    override fun hashCode(): Int = SituationalSuggestsInterfaceVariantDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<SituationalSuggestsInterfaceVariantDto> {
        override fun createFromParcel(parcel: Parcel): SituationalSuggestsInterfaceVariantDto = SituationalSuggestsInterfaceVariantDto()

        override fun newArray(size: Int): Array<SituationalSuggestsInterfaceVariantDto?> = arrayOfNulls(size)
    }
}
