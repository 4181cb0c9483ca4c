package com.vk.api.generated.friends.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class FriendsFriendStatusStatusDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is FriendsFriendStatusStatusDto

    override fun hashCode(): Int = FriendsFriendStatusStatusDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<FriendsFriendStatusStatusDto> {
        override fun createFromParcel(parcel: Parcel): FriendsFriendStatusStatusDto = FriendsFriendStatusStatusDto()

        override fun newArray(size: Int): Array<FriendsFriendStatusStatusDto?> = arrayOfNulls(size)
    }
}
