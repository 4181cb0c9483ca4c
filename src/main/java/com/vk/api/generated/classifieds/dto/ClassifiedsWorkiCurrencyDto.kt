package com.vk.api.generated.classifieds.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class ClassifiedsWorkiCurrencyDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is ClassifiedsWorkiCurrencyDto

    override fun hashCode(): Int = ClassifiedsWorkiCurrencyDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifiedsWorkiCurrencyDto> = object : Parcelable.Creator<ClassifiedsWorkiCurrencyDto> {
            override fun createFromParcel(parcel: Parcel): ClassifiedsWorkiCurrencyDto = ClassifiedsWorkiCurrencyDto()

            override fun newArray(size: Int): Array<ClassifiedsWorkiCurrencyDto?> = arrayOfNulls(size)
        }
    }
}
