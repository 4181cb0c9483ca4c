package com.vk.api.generated.identity.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class IdentityEmailDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is IdentityEmailDto

    override fun hashCode(): Int = IdentityEmailDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<IdentityEmailDto> {
        override fun createFromParcel(parcel: Parcel): IdentityEmailDto = IdentityEmailDto()

        override fun newArray(size: Int): Array<IdentityEmailDto?> = arrayOfNulls(size)
    }
}
