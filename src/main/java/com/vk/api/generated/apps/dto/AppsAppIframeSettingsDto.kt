package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AppsAppIframeSettingsDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AppsAppIframeSettingsDto

    override fun hashCode(): Int = AppsAppIframeSettingsDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<AppsAppIframeSettingsDto> {
        override fun createFromParcel(parcel: Parcel): AppsAppIframeSettingsDto = AppsAppIframeSettingsDto()

        override fun newArray(size: Int): Array<AppsAppIframeSettingsDto?> = arrayOfNulls(size)
    }
}
