package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class ClassifiedsWorkiAvailabilityDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is ClassifiedsWorkiAvailabilityDto

    override fun hashCode(): Int = ClassifiedsWorkiAvailabilityDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifiedsWorkiAvailabilityDto> = object : Parcelable.Creator<ClassifiedsWorkiAvailabilityDto> {
            override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiAvailabilityDto = ClassifiedsWorkiAvailabilityDto()

            override fun newArray(size: Int): Array<ClassifiedsWorkiAvailabilityDto?> = arrayOfNulls(size)
        }
    }
}
