package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class UsersOnlineInfoDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is UsersOnlineInfoDto

    override fun hashCode(): Int = UsersOnlineInfoDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<UsersOnlineInfoDto> {
        override fun createFromParcel(parcel: Parcel): UsersOnlineInfoDto = UsersOnlineInfoDto()

        override fun newArray(size: Int): Array<UsersOnlineInfoDto?> = arrayOfNulls(size)
    }
}
