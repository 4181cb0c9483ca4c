package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class AuthExchangeTokenDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is AuthExchangeTokenDto

    override fun hashCode(): Int = AuthExchangeTokenDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthExchangeTokenDto> = object : Parcelable.Creator<AuthExchangeTokenDto> {
            override fun createFromParcel(parcel: Parcel): AuthExchangeTokenDto = AuthExchangeTokenDto()

            override fun newArray(size: Int): Array<AuthExchangeTokenDto?> = arrayOfNulls(size)
        }
    }
}
