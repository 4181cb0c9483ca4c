/*
 * Holds a user entry from a donated-friends list, with Gson field names for JSON, and moves it
 * between Android components as a Parcelable. writeToParcel flattens the fields in one fixed order
 * and Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together. Strings are written directly, while every other nullable field gets a leading int
 * marker: 0 means null and nothing follows. The CREATOR in the companion object is how the
 * platform finds the reader.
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
import com.vk.dto.common.id.UserId

/**
 * Only id is required; every other property is nullable and defaults to null, so a JSON object
 * missing a key leaves that property null.
 */
data class UsersUserDonatedFriendDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("sex")
    val sex: BaseSexDto? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("photo_50")
    val photo50: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
    @SerializedName("photo_base")
    val photoBase: String? = null,
    @SerializedName("online")
    val online: BaseBoolIntDto? = null,
    @SerializedName("online_mobile")
    val onlineMobile: BaseBoolIntDto? = null,
    @SerializedName("online_app")
    val onlineApp: Int? = null,
    @SerializedName("verified")
    val verified: BaseBoolIntDto? = null,
    @SerializedName("trending")
    val trending: BaseBoolIntDto? = null,
    @SerializedName("friend_status")
    val friendStatus: FriendsFriendStatusStatusDto? = null,
    @SerializedName("deactivated")
    val deactivated: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("hidden")
    val hidden: Int? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean? = null,
    @SerializedName("is_closed")
    val isClosed: Boolean? = null,
    @SerializedName("is_cached")
    val isCached: Boolean? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must match one read in createFromParcel, in the same position. Inserting,
     * removing or reordering a field in only one method makes every later read take the wrong
     * bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader applies !! to this value, so the parcel must always carry a non-null id.
        out.writeParcelable(id, flags)
        // Example: with sex null, only the int 0 is written. The reader sees 0, sets sex to null
        // and reads the next value as screenName.
        if (sex == null) out.writeInt(0) else {
            out.writeInt(1)
            sex.writeToParcel(out, flags)
        }
        // writeString can store null itself, so the string fields need no marker.
        out.writeString(screenName)
        out.writeString(photo50)
        out.writeString(photo100)
        out.writeString(photo200)
        out.writeString(photoBase)
        if (online == null) out.writeInt(0) else {
            out.writeInt(1)
            online.writeToParcel(out, flags)
        }
        if (onlineMobile == null) out.writeInt(0) else {
            out.writeInt(1)
            onlineMobile.writeToParcel(out, flags)
        }
        // The reader takes a non-zero int as "present" and then reads one more int as the value.
        // ParcelIntegerWriter.writeNullableInt must therefore write both, or every later field shifts.
        if (onlineApp == null) out.writeInt(0) else {
            ParcelIntegerWriter.writeNullableInt(out, onlineApp)
        }
        if (verified == null) out.writeInt(0) else {
            out.writeInt(1)
            verified.writeToParcel(out, flags)
        }
        if (trending == null) out.writeInt(0) else {
            out.writeInt(1)
            trending.writeToParcel(out, flags)
        }
        if (friendStatus == null) out.writeInt(0) else {
            out.writeInt(1)
            friendStatus.writeToParcel(out, flags)
        }
        out.writeString(deactivated)
        out.writeString(firstName)
        // hidden is read back the same way as onlineApp: a marker int, then the value int when the
        // marker is non-zero.
        if (hidden == null) out.writeInt(0) else {
            ParcelIntegerWriter.writeNullableInt(out, hidden)
        }
        out.writeString(lastName)
        // The reader takes the first int as a presence marker, then reads another int and turns
        // any non-zero value into true. For example, the pair 1, 0 reads back as false.
        if (canAccessClosed == null) out.writeInt(0) else {
            BooleanParcelWriter.writeNullableBoolean(out, canAccessClosed)
        }
        if (isClosed == null) out.writeInt(0) else {
            BooleanParcelWriter.writeNullableBoolean(out, isClosed)
        }
        if (isCached == null) out.writeInt(0) else {
            BooleanParcelWriter.writeNullableBoolean(out, isCached)
        }
    }

    class Creator : Parcelable.Creator<UsersUserDonatedFriendDto> {
        /**
         * The read order follows writeToParcel field by field. A marker of 0 yields null and
         * consumes nothing more; any other value makes the matching CREATOR or readInt consume the
         * value.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserDonatedFriendDto {
            return UsersUserDonatedFriendDto(
                id = parcel.readParcelable(UsersUserDonatedFriendDto::class.java.classLoader)!!,
                sex = if (parcel.readInt() == 0) null else BaseSexDto.CREATOR.createFromParcel(parcel),
                screenName = parcel.readString(),
                photo50 = parcel.readString(),
                photo100 = parcel.readString(),
                photo200 = parcel.readString(),
                photoBase = parcel.readString(),
                online = if (parcel.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(
                    parcel
                ),
                onlineMobile = if (parcel.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(
                    parcel
                ),
                onlineApp = if (parcel.readInt() == 0) null else parcel.readInt(),
                verified = if (parcel.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(
                    parcel
                ),
                trending = if (parcel.readInt() == 0) null else BaseBoolIntDto.CREATOR.createFromParcel(
                    parcel
                ),
                friendStatus = if (parcel.readInt() == 0) null else FriendsFriendStatusStatusDto.CREATOR.createFromParcel(
                    parcel
                ),
                deactivated = parcel.readString(),
                firstName = parcel.readString(),
                hidden = if (parcel.readInt() == 0) null else parcel.readInt(),
                lastName = parcel.readString(),
                canAccessClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isCached = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls; a negative size makes
         * arrayOfNulls throw.
         */
        override fun newArray(size: Int): Array<UsersUserDonatedFriendDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsersUserDonatedFriendDto> = Creator()
    }
}
