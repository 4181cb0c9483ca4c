package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * API object that the DTOs around it hold and parcel as a whole. No field of it is read here, so it
 * carries none: it parcels as nothing and two instances are equal.
 */
class GroupsGroupFullMemberStatusDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is GroupsGroupFullMemberStatusDto

    override fun hashCode(): Int = GroupsGroupFullMemberStatusDto::class.java.name.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupFullMemberStatusDto> = object : Parcelable.Creator<GroupsGroupFullMemberStatusDto> {
            override fun createFromParcel(parcel: Parcel): GroupsGroupFullMemberStatusDto = GroupsGroupFullMemberStatusDto()

            override fun newArray(size: Int): Array<GroupsGroupFullMemberStatusDto?> = arrayOfNulls(size)
        }
    }
}
