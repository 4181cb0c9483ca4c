package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class VkRunLeaderboardMemberUserDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is VkRunLeaderboardMemberUserDto

    override fun hashCode(): Int = VkRunLeaderboardMemberUserDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VkRunLeaderboardMemberUserDto> = object : Parcelable.Creator<VkRunLeaderboardMemberUserDto> {
            override fun createFromParcel(parcel: Parcel): VkRunLeaderboardMemberUserDto = VkRunLeaderboardMemberUserDto()

            override fun newArray(size: Int): Array<VkRunLeaderboardMemberUserDto?> = arrayOfNulls(size)
        }
    }
}
