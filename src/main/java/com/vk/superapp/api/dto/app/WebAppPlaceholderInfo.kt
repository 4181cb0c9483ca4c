/*
 * Describes a placeholder shown in place of a web app, with a title, a subtitle and a Reason, and
 * moves it across an Android Parcel. The Reason is kept as its enum ordinal both in the hash and
 * in the parcel, so reordering the enum constants changes what stored ordinals mean.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebAppPlaceholderInfo(
    val title: String,
    val subtitle: String,
    val reason: Reason
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAppPlaceholderInfo) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return reason == other.reason
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + reason.ordinal
        return result
    }

    override fun toString(): String {
        return "WebAppPlaceholderInfo(title=$title, subtitle=$subtitle, reason=${reason.name})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(reason.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<WebAppPlaceholderInfo> {
        override fun createFromParcel(parcel: Parcel): WebAppPlaceholderInfo {
            // The !! throws if the parcel holds a null string at this position.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            // An ordinal with no matching constant falls back to UNKNOWN instead of throwing, so 2
            // reads as BLOCKED and 7 reads as UNKNOWN.
            val reason = parcel.readInt().let { ord ->
                Reason.values().find { it.ordinal == ord } ?: Reason.UNKNOWN
            }
            return WebAppPlaceholderInfo(title, subtitle, reason)
        }

        override fun newArray(size: Int): Array<WebAppPlaceholderInfo?> {
            return arrayOfNulls(size)
        }
    }

    enum class Reason {
        UNKNOWN, NOT_AVAILABLE, BLOCKED
    }
}
