/*
 * Holds a splash screen's image URL, background color string and animation flag, with value
 * equality and Parcel support. Fields are written and read in the same order: url, then
 * backgroundColor, then the flag as one byte.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebAppSplashScreen(
    val url: String,
    val backgroundColor: String,
    val isAnimated: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAppSplashScreen) return false
        if (url != other.url) return false
        if (backgroundColor != other.backgroundColor) return false
        return isAnimated == other.isAnimated
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        // The flag adds 1 when animated and 0 otherwise, after url and backgroundColor have been
        // folded in with the multiplier 31.
        result = 31 * result + (if (isAnimated) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WebAppSplashScreen(url=$url, backgroundColor=$backgroundColor, isAnimated=$isAnimated)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(backgroundColor)
        // The flag takes a single byte, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (isAnimated) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WebAppSplashScreen> {
        override fun createFromParcel(parcel: Parcel): WebAppSplashScreen {
            // orEmpty turns a null string from the parcel into an empty one instead of throwing,
            // so reading these two fields never fails on a null.
            return WebAppSplashScreen(
                url = parcel.readString().orEmpty(),
                backgroundColor = parcel.readString().orEmpty(),
                isAnimated = parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<WebAppSplashScreen?> {
            return arrayOfNulls(size)
        }
    }
}
