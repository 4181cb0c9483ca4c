package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class IdentityAddressDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is IdentityAddressDto

    override fun hashCode(): Int = IdentityAddressDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<IdentityAddressDto> {
        override fun createFromParcel(parcel: Parcel): IdentityAddressDto = IdentityAddressDto()

        override fun newArray(size: Int): Array<IdentityAddressDto?> = arrayOfNulls(size)
    }
}
