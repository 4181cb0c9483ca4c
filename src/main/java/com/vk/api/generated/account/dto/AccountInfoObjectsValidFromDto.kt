/*
 * Holds two optional integers for discover posts and discover categories. Gson reads them using
 * the SerializedName keys, and they are parcelable on Android. Each is parcelled as a presence
 * flag, 1 or 0, followed by the value only when present, and CREATOR reads them in the same order.
 * equals compares both fields, and hashCode maps null to 0.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AccountInfoObjectsValidFromDto(
    @SerializedName("discover_posts")
    private val discoverPosts: Int? = null,
    @SerializedName("discover_categories")
    private val discoverCategories: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoObjectsValidFromDto -> return false
            else -> {
                if (discoverPosts != other.discoverPosts) return false
                if (discoverCategories != other.discoverCategories) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // A null field and a 0 field hash the same, so (null, 2) and (0, 2) both give 2, although
        // equals tells them apart.
        var result = discoverPosts ?: 0
        result = 31 * result + (discoverCategories ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountInfoObjectsValidFromDto(discoverPosts=$discoverPosts, discoverCategories=$discoverCategories)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Without the flag, a stored 0 could not be told apart from null. For (7, null) the parcel
        // holds 1, 7, 0.
        if (discoverPosts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discoverPosts)
        }
        if (discoverCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discoverCategories)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoObjectsValidFromDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoObjectsValidFromDto {
            // Each flag is read before its value, so the two fields must stay in writeToParcel
            // order.
            val `object` = AccountInfoObjectsValidFromDto(
                discoverPosts = if (parcel.readInt() == 0) null else parcel.readInt(),
                discoverCategories = if (parcel.readInt() == 0) null else parcel.readInt()
            )
            return `object`
        }

        override fun newArray(size: Int): Array<AccountInfoObjectsValidFromDto?> = arrayOfNulls(size)
    }
}
