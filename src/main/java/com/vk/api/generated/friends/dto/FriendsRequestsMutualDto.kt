package com.vk.api.generated.friends.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class FriendsRequestsMutualDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is FriendsRequestsMutualDto

    override fun hashCode(): Int = FriendsRequestsMutualDto::class.java.name.hashCode()

    companion object CREATOR : Parcelable.Creator<FriendsRequestsMutualDto> {
        override fun createFromParcel(parcel: Parcel): FriendsRequestsMutualDto = FriendsRequestsMutualDto()

        override fun newArray(size: Int): Array<FriendsRequestsMutualDto?> = arrayOfNulls(size)
    }
}
