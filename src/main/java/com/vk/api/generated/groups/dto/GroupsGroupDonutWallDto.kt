package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class GroupsGroupDonutWallDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is GroupsGroupDonutWallDto

    override fun hashCode(): Int = GroupsGroupDonutWallDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupDonutWallDto> = object : Parcelable.Creator<GroupsGroupDonutWallDto> {
            override fun createFromParcel(parcel: Parcel): GroupsGroupDonutWallDto = GroupsGroupDonutWallDto()

            override fun newArray(size: Int): Array<GroupsGroupDonutWallDto?> = arrayOfNulls(size)
        }
    }
}
