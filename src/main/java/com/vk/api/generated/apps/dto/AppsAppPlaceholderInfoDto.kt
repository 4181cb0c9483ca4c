package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AppsAppPlaceholderInfoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AppsAppPlaceholderInfoDto

    override fun hashCode(): Int = AppsAppPlaceholderInfoDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AppsAppPlaceholderInfoDto> {
        override fun createFromParcel(parcel: Parcel): AppsAppPlaceholderInfoDto = AppsAppPlaceholderInfoDto()

        override fun newArray(size: Int): Array<AppsAppPlaceholderInfoDto?> = arrayOfNulls(size)
    }
}
