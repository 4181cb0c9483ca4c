package com.vk.api.generated.privacy.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class PrivacyCategoryDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is PrivacyCategoryDto

    override fun hashCode(): Int = PrivacyCategoryDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyCategoryDto> = object : Parcelable.Creator<PrivacyCategoryDto> {
            override fun createFromParcel(parcel: Parcel): PrivacyCategoryDto = PrivacyCategoryDto()

            override fun newArray(size: Int): Array<PrivacyCategoryDto?> = arrayOfNulls(size)
        }
    }
}
