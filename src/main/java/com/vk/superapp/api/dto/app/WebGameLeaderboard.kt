/*
 * Represents one leaderboard entry made of an optional short user profile, a required user id, a
 * score value, a place and a points flag, with value equality and Parcel support. Fields cross the
 * parcel in declaration order, and the two objects are stored as nested parcelables that are read
 * back with their own class loaders.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.user.WebUserShortInfo

class WebGameLeaderboard(
    val userProfile: WebUserShortInfo?,
    val userId: UserId,
    val intValue: Int,
    val place: Int,
    val isPoints: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebGameLeaderboard) return false
        if (userProfile != other.userProfile) return false
        if (userId != other.userId) return false
        if (intValue != other.intValue) return false
        if (place != other.place) return false
        return isPoints == other.isPoints
    }

    override fun hashCode(): Int {
        // A null userProfile starts the hash at 0, and the later fields are then folded in with
        // the multiplier 31.
        var result = userProfile?.hashCode() ?: 0
        result = 31 * result + userId.hashCode()
        result = 31 * result + intValue
        result = 31 * result + place
        result = 31 * result + (if (isPoints) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WebGameLeaderboard(userProfile=$userProfile, userId=$userId, intValue=$intValue, place=$place, isPoints=$isPoints)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null, so a missing profile comes back as null on read.
        parcel.writeParcelable(userProfile, flags)
        // userId must not be null here, because the reader applies !! and throws otherwise.
        parcel.writeParcelable(userId, 0)
        parcel.writeInt(intValue)
        parcel.writeInt(place)
        // The flag takes one byte, and any nonzero byte reads back as true.
        parcel.writeByte(if (isPoints) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WebGameLeaderboard> {
        override fun createFromParcel(parcel: Parcel): WebGameLeaderboard {
            return WebGameLeaderboard(
                userProfile = parcel.readParcelable(WebUserShortInfo::class.java.classLoader),
                userId = parcel.readParcelable<UserId>(UserId::class.java.classLoader)!!,
                intValue = parcel.readInt(),
                place = parcel.readInt(),
                isPoints = parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<WebGameLeaderboard?> {
            return arrayOfNulls(size)
        }
    }
}
