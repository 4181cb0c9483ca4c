/*
 * Holds an optional list of description strings and an optional delay, read by Gson and parcelable
 * on Android. The parcel holds the delay's presence flag and value first, then the string list,
 * which differs from the constructor order. CREATOR reads that same layout. equals and hashCode
 * use both fields, and two null lists count as equal.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AccountInfoObjectsCommentRestrictionDto(
    @SerializedName("descriptions")
    private val descriptions: List<String>? = null,
    @SerializedName("delay")
    private val delay: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountInfoObjectsCommentRestrictionDto -> return false
            else -> {
                // List equality compares elements in order, so ["a","b"] and ["b","a"] differ.
                if (delay != other.delay) return false
                if (descriptions != other.descriptions) return false
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // For a delay of 3 and null descriptions, the hash is 31 * 3 + 0 = 93.
        var result = delay ?: 0
        result = 31 * result + (descriptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AccountInfoObjectsCommentRestrictionDto(delay=$delay, descriptions=$descriptions)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (delay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(delay)
        }
        // writeStringList accepts a null list and writes a marker that createStringArrayList turns
        // back into null; an empty list comes back empty.
        out.writeStringList(descriptions)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoObjectsCommentRestrictionDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoObjectsCommentRestrictionDto {
            // The delay is read before the descriptions to follow writeToParcel, and the list
            // comes back as an ArrayList.
            val `object` = AccountInfoObjectsCommentRestrictionDto(
                delay = if (parcel.readInt() == 0) null else parcel.readInt(),
                descriptions = parcel.createStringArrayList()
            )
            return `object`
        }

        override fun newArray(size: Int): Array<AccountInfoObjectsCommentRestrictionDto?> = arrayOfNulls(size)
    }
}
