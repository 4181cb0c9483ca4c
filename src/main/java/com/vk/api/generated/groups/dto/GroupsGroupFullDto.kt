/*
 * Holds one community from a GroupsGetByIdObjectResponseDto as Gson reads it, and round-trips it
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must walk the same eleven fields in
 * the same order. Only id is non-null.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.dto.common.id.UserId

/** A community with the fields read here. */
data class GroupsGroupFullDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("is_closed")
    val isClosed: GroupsGroupIsClosedDto? = null,
    @SerializedName("type")
    val type: GroupsGroupTypeDto? = null,
    @SerializedName("is_member")
    val isMember: BaseBoolIntDto? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("members_count")
    val membersCount: Int? = null,
    @SerializedName("photo_50")
    val photo50: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Enums go as their constant name (null as a null string); the reader keeps this order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // UserId goes as a nested Parcelable and is read back with UserId's class loader.
        out.writeParcelable(id, flags)
        out.writeString(name)
        out.writeString(screenName)
        // Reading passes these names to valueOf, which throws IllegalArgumentException for a name
        // the enum no longer has.
        out.writeString(isClosed?.name)
        out.writeString(type?.name)
        out.writeString(isMember?.name)
        out.writeString(description)
        // A nullable Int goes as a flag, then its value: null writes only 0, while 5 writes 1 and
        // then 5. The reader reads the flag first and reads a second int only when the flag is not
        // 0.
        if (membersCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(membersCount)
        }
        out.writeString(photo50)
        out.writeString(photo100)
        out.writeString(photo200)
    }

    /**
     * A companion named CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GroupsGroupFullDto> {
        /**
         * Silences the deprecation of readParcelable with a ClassLoader, which has a typed
         * overload on newer API levels.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): GroupsGroupFullDto = GroupsGroupFullDto(
            id = parcel.readParcelable(UserId::class.java.classLoader)!!,
            name = parcel.readString(),
            screenName = parcel.readString(),
            isClosed = parcel.readString()?.let { GroupsGroupIsClosedDto.valueOf(it) },
            type = parcel.readString()?.let { GroupsGroupTypeDto.valueOf(it) },
            isMember = parcel.readString()?.let { BaseBoolIntDto.valueOf(it) },
            description = parcel.readString(),
            membersCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            photo50 = parcel.readString(),
            photo100 = parcel.readString(),
            photo200 = parcel.readString(),
        )

        override fun newArray(size: Int): Array<GroupsGroupFullDto?> = arrayOfNulls(size)
    }
}
