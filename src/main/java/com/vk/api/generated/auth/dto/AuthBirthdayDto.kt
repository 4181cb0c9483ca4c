package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AuthBirthdayDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AuthBirthdayDto

    override fun hashCode(): Int = AuthBirthdayDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthBirthdayDto> = object : Parcelable.Creator<AuthBirthdayDto> {
            override fun createFromParcel(parcel: Parcel): AuthBirthdayDto = AuthBirthdayDto()

            override fun newArray(size: Int): Array<AuthBirthdayDto?> = arrayOfNulls(size)
        }
    }
}
