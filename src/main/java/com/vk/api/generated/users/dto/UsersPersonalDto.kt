package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class UsersPersonalDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is UsersPersonalDto

    override fun hashCode(): Int = UsersPersonalDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<UsersPersonalDto> {
        override fun createFromParcel(parcel: Parcel): UsersPersonalDto = UsersPersonalDto()

        override fun newArray(size: Int): Array<UsersPersonalDto?> = arrayOfNulls(size)
    }
}
