/*
 * Holds donation badge display data, a required amount and background color plus an optional
 * comment text, all as strings, and moves them through a Parcel. Each string goes through
 * writeString, which records null directly, so no presence flags are needed. The three values are
 * read back in the order they were written.
 */
package com.vk.api.generated.badges.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BadgesDonutInfoDto(
    @SerializedName("amount")
    private val amount: String,
    @SerializedName("background_color")
    private val backgroundColor: String,
    @SerializedName("comment_text")
    private val commentText: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // This order is the parcel order: swapping two writes without swapping the reads in
        // createFromParcel would silently exchange amount and backgroundColor.
        writeString(amount)
        writeString(backgroundColor)
        writeString(commentText)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BadgesDonutInfoDto(")
        sb.append("amount=${amount}")
        sb.append(", ")
        sb.append("backgroundColor=${backgroundColor}")
        sb.append(", ")
        sb.append("commentText=${commentText}")
        sb.append(")")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgesDonutInfoDto) return false

        if (amount != other.amount) return false
        if (backgroundColor != other.backgroundColor) return false
        if (commentText != other.commentText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (commentText?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<BadgesDonutInfoDto> {
        override fun createFromParcel(parcel: Parcel): BadgesDonutInfoDto = with(parcel) {
            BadgesDonutInfoDto(
                amount = readString()!!,
                backgroundColor = readString()!!,
                commentText = readString(),
            )
        }

        override fun newArray(size: Int): Array<BadgesDonutInfoDto?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BadgesDonutInfoDto> = Creator()
    }
}
