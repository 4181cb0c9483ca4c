/*
 * Chat status flags and counts that Gson fills from JSON and that are copied through a Parcel. The
 * two required fields are written directly. Each nullable field is written as a presence int,
 * followed by its value only when it is present. createFromParcel consumes the ints in exactly
 * this write order, so adding or moving a field means changing both methods together.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Chat status info
 * @param isEnabled - Is chats enabled
 * @param count - Chats count
 * @param activityCount - Number of sent messages
 * @param canManage - Can manage chats
 * @param canCreate - Can create chat
 * @param canCreateRegularChat - Can create regular chat
 * @param canCreateDonutChat - Can create donut chat
 */
public data class GroupsChatsStatusDto(
    @SerializedName("is_enabled")
    private val isEnabled: Boolean,
    @SerializedName("count")
    private val count: Int,
    @SerializedName("activity_count")
    private val activityCount: Int? = null,
    @SerializedName("can_manage")
    private val canManage: Boolean? = null,
    @SerializedName("can_create")
    private val canCreate: Boolean? = null,
    @SerializedName("can_create_regular_chat")
    private val canCreateRegularChat: Boolean? = null,
    @SerializedName("can_create_donut_chat")
    private val canCreateDonutChat: Boolean? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isEnabled is written as 1 or 0 and count as its raw value, with no presence int because
        // neither can be null.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(count)
        // A null activityCount writes a single 0, while a value of 5 writes two ints, 1 then 5.
        if (activityCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityCount)
        }
        if (canManage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable boolean takes up to two ints: false writes 1 then 0, true writes 1 then
            // 1, and null writes only 0.
            parcel.writeInt(if (canManage) 1 else 0)
        }
        if (canCreate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canCreate) 1 else 0)
        }
        if (canCreateRegularChat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canCreateRegularChat) 1 else 0)
        }
        if (canCreateDonutChat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canCreateDonutChat) 1 else 0)
        }
    }

    public companion object CREATOR : Parcelable.Creator<GroupsChatsStatusDto> {
        /**
         * Each readInt call runs left to right. A presence int of 0 yields null without reading a
         * value, so the next read starts at the following field's presence int.
         */
        public override fun createFromParcel(parcel: Parcel): GroupsChatsStatusDto =
                GroupsChatsStatusDto(parcel.readInt() != 0, parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)

        public override fun newArray(size: Int): Array<GroupsChatsStatusDto?> = arrayOfNulls(size)
    }
}
