/*
 * Wraps one optional flag about comments and moves it through a Parcel as Ints, since the Boolean
 * may be null.
 */
package com.vk.api.generated.badges.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BadgesCommentInfoDto(
    @SerializedName("is_disabled")
    private val isDisabled: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A leading 0 marks a null value, otherwise 1 precedes the value
        if (isDisabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // So true is written as 1, 1, false as 1, 0 and null as a single 0.
            writeInt(if (isDisabled) 1 else 0)
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BadgesCommentInfoDto(")
        sb.append("isDisabled=${isDisabled}")
        sb.append(")")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgesCommentInfoDto) return false

        if (isDisabled != other.isDisabled) return false

        return true
    }

    /**
     * Null hashes to 0; true and false use Boolean's own hash.
     */
    override fun hashCode(): Int = isDisabled?.hashCode() ?: 0

    class Creator : Parcelable.Creator<BadgesCommentInfoDto> {
        override fun createFromParcel(parcel: Parcel): BadgesCommentInfoDto = with(parcel) {
            BadgesCommentInfoDto(
                isDisabled = if (readInt() == 0) null else readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BadgesCommentInfoDto?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BadgesCommentInfoDto> = Creator()
    }
}
