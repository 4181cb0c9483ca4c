package com.vk.api.generated.situationalSuggests.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class SituationalSuggestsThemeCategoryDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is SituationalSuggestsThemeCategoryDto

    override fun hashCode(): Int = SituationalSuggestsThemeCategoryDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<SituationalSuggestsThemeCategoryDto> {
        override fun createFromParcel(parcel: Parcel): SituationalSuggestsThemeCategoryDto = SituationalSuggestsThemeCategoryDto()

        override fun newArray(size: Int): Array<SituationalSuggestsThemeCategoryDto?> = arrayOfNulls(size)
    }
}
