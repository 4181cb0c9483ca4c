/*
 * Optional contact details for a group, filled by Gson from JSON and copied through a Parcel. The
 * user id is written as a nested Parcelable, followed by the three strings in a fixed order that
 * the reader repeats.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

public data class GroupsContactsItemDto(
    @SerializedName("user_id")
    private val userId: UserId? = null,
    @SerializedName("desc")
    private val desc: String? = null,
    @SerializedName("phone")
    private val phone: String? = null,
    @SerializedName("email")
    private val email: String? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class name, and a null userId is written as a null
        // marker.
        parcel.writeParcelable(userId, flags)
        parcel.writeString(desc)
        parcel.writeString(phone)
        parcel.writeString(email)
    }

    public companion object CREATOR : Parcelable.Creator<GroupsContactsItemDto> {
        public override fun createFromParcel(parcel: Parcel): GroupsContactsItemDto =
                GroupsContactsItemDto(parcel.readParcelable(GroupsContactsItemDto::class.java.classLoader),
                parcel.readString(), parcel.readString(), parcel.readString())

        public override fun newArray(size: Int): Array<GroupsContactsItemDto?> = arrayOfNulls(size)
    }
}
