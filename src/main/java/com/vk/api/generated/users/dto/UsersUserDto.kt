/*
 * Carries a user record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets it cross Android component or process boundaries as a Parcelable.
 * writeToParcel puts the fields into a Parcel in declaration order, and Creator.createFromParcel
 * reads them back in exactly that order, passing them by position to the constructor. Each
 * nullable nested object is preceded by an int flag. Strings rely on writeString and readString,
 * and nullable ints and booleans are read through a takeIf flag check. The static CREATOR field is
 * what the Android framework looks up to rebuild instances.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelIntegerWriter
import app.util.BooleanParcelWriter
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.friends.dto.FriendsFriendStatusStatusDto
import com.vk.api.generated.friends.dto.FriendsRequestsMutualDto
import com.vk.dto.common.id.UserId

/**
 * Only id is non-null; every other property accepts null, and the parcel format below encodes that
 * null separately for each one.
 */
data class UsersUserDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("sex")
    val sex: com.vk.api.generated.base.dto.BaseSexDto?,
    @SerializedName("screen_name")
    val screenName: String?,
    @SerializedName("photo_50")
    val photo50: String?,
    @SerializedName("photo_100")
    val photo100: String?,
    @SerializedName("photo_base")
    val photoBase: String?,
    @SerializedName("online_info")
    val onlineInfo: UsersOnlineInfoDto?,
    @SerializedName("online")
    val online: com.vk.api.generated.base.dto.BaseBoolIntDto?,
    @SerializedName("online_mobile")
    val onlineMobile: com.vk.api.generated.base.dto.BaseBoolIntDto?,
    @SerializedName("online_app")
    val onlineApp: Int?,
    @SerializedName("verified")
    val verified: com.vk.api.generated.base.dto.BaseBoolIntDto?,
    @SerializedName("trending")
    val trending: com.vk.api.generated.base.dto.BaseBoolIntDto?,
    @SerializedName("friend_status")
    val friendStatus: com.vk.api.generated.friends.dto.FriendsFriendStatusStatusDto?,
    @SerializedName("mutual")
    val mutual: com.vk.api.generated.friends.dto.FriendsRequestsMutualDto?,
    @SerializedName("deactivated")
    val deactivated: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("hidden")
    val hidden: Int?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean?,
    @SerializedName("is_closed")
    val isClosed: Boolean?,
    @SerializedName("is_cached")
    val isCached: Boolean?,
) : Parcelable {
    // Returns 0 to report no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // The write order here is the parcel format. Any field added, removed or moved must change at
    // the same place in createFromParcel, or every later read picks up the wrong values.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // id is written without a null flag because it is non-null, and the reader unwraps it
            // with !!.
            writeParcelable(id, flags)
            // Nested objects are written as a 1 followed by the object's own fields, or as a lone
            // 0 when null. The reader tests the same int before calling the nested CREATOR.
            sex?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(screenName)
            writeString(photo50)
            writeString(photo100)
            writeString(photoBase)
            onlineInfo?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            online?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            onlineMobile?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // If onlineApp is 5, the creator expects a nonzero flag followed by 5. If it is null,
            // only a 0 is written, so the reader's takeIf yields null and the second readInt is
            // skipped.
            onlineApp?.let {
                ParcelIntegerWriter.writeNullableInt(out, it)
            } ?: writeInt(0)
            verified?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            trending?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            friendStatus?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            mutual?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            // Strings carry no separate flag, since writeString and readString encode null
            // themselves.
            writeString(deactivated)
            writeString(firstName)
            hidden?.let {
                ParcelIntegerWriter.writeNullableInt(out, it)
            } ?: writeInt(0)
            writeString(lastName)
            // A null writes only a 0. Otherwise the reader expects a nonzero flag and then an int
            // where nonzero means true, so a present value is read as two ints.
            canAccessClosed?.let {
                BooleanParcelWriter.writeNullableBoolean(out, it)
            } ?: writeInt(0)
            isClosed?.let {
                BooleanParcelWriter.writeNullableBoolean(out, it)
            } ?: writeInt(0)
            isCached?.let {
                BooleanParcelWriter.writeNullableBoolean(out, it)
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UsersUserDto> {
        /**
         * The arguments mirror writeToParcel one for one. Each flag int must be consumed even when
         * the value is null, or every following field shifts. UsersUserDto's class loader is
         * passed so that readParcelable can resolve the UserId class.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserDto =
            UsersUserDto(
                parcel.readParcelable<UserId>(UsersUserDto::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Calls the nested type's CREATOR directly, matching the direct writeToParcel
                    // call on the write side, so no class name is stored for these fields.
                    com.vk.api.generated.base.dto.BaseSexDto.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UsersOnlineInfoDto.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.base.dto.BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.base.dto.BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                },
                parcel.takeIf { it.readInt() != 0 }?.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.base.dto.BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.base.dto.BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.friends.dto.FriendsFriendStatusStatusDto.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    com.vk.api.generated.friends.dto.FriendsRequestsMutualDto.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readString(),
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.readInt(),
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.run { readInt() != 0 },
                parcel.takeIf { it.readInt() != 0 }?.run { readInt() != 0 },
                parcel.takeIf { it.readInt() != 0 }?.run { readInt() != 0 },
            )

        /**
         * Returns a null-filled array of the requested size, which Parcel fills when reading typed
         * arrays.
         */
        override fun newArray(size: Int): Array<UsersUserDto?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on UsersUserDto, which is where Android's
         * Parcel looks for it by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UsersUserDto> = Creator()
    }
}
